#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpack every AAR that maven-dependency-plugin copied (MAIN_AARS, TEST_AARS);
#  2. put each AAR's classes.jar (+ libs/*.jar) on the class path by extracting it into
#     target/classes (main AARs) or target/test-classes (test-only AARs, e.g. androidx.test:monitor);
#  3. run Debian's aapt (v1; API 29 framework-res) over the app's res/ and every AAR's res/:
#     R.java for the app package and every library package (--extra-packages), and a resources
#     APK (.ap_: resources.arsc + compiled XML + assets + manifest) that Robolectric loads
#     through com/android/tools/test_config.properties.
# All inputs come in environment variables (see the pom).
set -euo pipefail

: "${AAPT:=aapt}"
: "${FRAMEWORK_RES:=/usr/share/android-framework-res/framework-res.apk}"
: "${MANIFEST:?}" "${APP_RES:?}" "${MAIN_AARS:?}" "${UNPACK_DIR:?}" "${CLASSES_DIR:?}"
: "${GEN_DIR:?}" "${OUT_APK:?}"
: "${TEST_AARS:=}" "${TEST_CLASSES_DIR:=}" "${APP_ASSETS:=}" "${MIN_SDK:=21}" "${TARGET_SDK:=34}"

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "android-resources.sh: aapt or $FRAMEWORK_RES is missing." >&2
  echo "  apt-get update && apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

extract() { # archive destdir  (unzip if present, else the JDK's jar tool)
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then
    unzip -qo "$1" -d "$2"
  else
    (cd "$2" && jar xf "$(cd "$(dirname "$1")" && pwd)/$(basename "$1")")
  fi
}

# AARs are built for aapt2, which accepts a little more than aapt v1. Rewrite, in the unpacked copy:
#  <id name="x"/>                          -> <item type="id" name="x"/>
#  <attr name="android:alpha" format="float"/> inside a declare-styleable -> <attr name="android:alpha"/>
#    (aapt v1 reads a format on an android: attr as a redefinition: "has already been defined")
aapt2_to_aapt1() {
  local res="$1/res"
  [ -d "$res" ] || return 0
  find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{(<attr\b[^>]*>)}{ my $t = $1; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t }ge;
  '
  # forward references to ids defined later (aapt2 collects ids first, aapt v1 does not)
  find "$res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{="\@id/}{="\@+id/}g'
}

# unpack_aars <dir with *.aar> <unpack dir> <classes dir>
# The pom empties the *.aar copy dirs in 'initialize', so <dir with *.aar> holds exactly the current
# dependencies. AAR file names carry the version, and a released AAR never changes: unpack by name.
unpack_aars() {
  local src=$1 dest=$2 classes=$3 aar name dir jar stale=0
  mkdir -p "$dest"
  # an AAR that is no longer a dependency (version change): drop its unpacked copy, and
  # empty the classes dir, whose old AAR classes would otherwise stay (javac refills it)
  for dir in "$dest"/*/; do
    [ -d "$dir" ] || continue
    name=$(basename "$dir")
    if [ ! -f "$src/$name.aar" ]; then rm -rf "$dir"; stale=1; fi
  done
  if [ "$stale" = 1 ] && [ -d "$classes" ]; then
    echo "AAR set changed: emptying $classes"
    find "$classes" -mindepth 1 -delete
  fi
  mkdir -p "$classes/.aar-classes"
  for aar in "$src"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$dest/$name"
    if [ ! -f "$dir/.unpacked" ]; then
      rm -rf "$dir"
      extract "$aar" "$dir"
      aapt2_to_aapt1 "$dir"
      touch "$dir/.unpacked"
    fi
    # classes.jar (+ libs/*.jar) -> classes dir, once per AAR (marker inside the classes dir)
    if [ ! -f "$classes/.aar-classes/$name" ]; then
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then extract "$jar" "$classes"; fi
      done
      touch "$classes/.aar-classes/$name"
    fi
  done
}

unpack_aars "$MAIN_AARS" "$UNPACK_DIR/main" "$CLASSES_DIR"
if [ -n "$TEST_AARS" ] && [ -d "$TEST_AARS" ] && [ -n "$TEST_CLASSES_DIR" ]; then
  unpack_aars "$TEST_AARS" "$UNPACK_DIR/test" "$TEST_CLASSES_DIR"
fi

# ---------------------------------------------------------------- aapt
manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

app_pkg=$(manifest_package "$MANIFEST")
res_args=(-S "$APP_RES")      # aapt v1: the first -S wins; every later -S is an overlay
pkgs=()
inputs=("$MANIFEST" "$APP_RES")
for dir in "$UNPACK_DIR"/main/*/; do
  dir=${dir%/}
  [ -f "$dir/AndroidManifest.xml" ] || continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    inputs+=("$dir/.unpacked")
  fi
  pkg=$(manifest_package "$dir/AndroidManifest.xml")
  # every library gets its own R class: its classes.jar reads <pkg>.R fields at run time
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ]; then pkgs+=("$pkg"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

asset_args=()
if [ -n "$APP_ASSETS" ] && [ -d "$APP_ASSETS" ]; then
  asset_args=(-A "$APP_ASSETS")
  inputs+=("$APP_ASSETS")
fi

# up to date? (same inputs, nothing newer than the .ap_)
stamp="$GEN_DIR/.aapt-args"
args_now=$(printf '%s\n' "${res_args[@]}" "${asset_args[@]}" "$extra" "$MIN_SDK" "$TARGET_SDK" "$FRAMEWORK_RES")
if [ -f "$OUT_APK" ] && [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$args_now" ] \
   && [ -z "$(find "${inputs[@]}" -newer "$OUT_APK" -print -quit)" ]; then
  echo "aapt: $OUT_APK is up to date"
  exit 0
fi

rm -rf "$GEN_DIR"; mkdir -p "$GEN_DIR" "$(dirname "$OUT_APK")"; rm -f "$OUT_APK"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs; R classes for $app_pkg and ${extra//:/ }"
(
  set -x
  "$AAPT" package -f -m \
    --auto-add-overlay --no-crunch --no-version-vectors \
    --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
    -M "$MANIFEST" \
    -I "$FRAMEWORK_RES" \
    "${res_args[@]}" \
    "${asset_args[@]}" \
    --extra-packages "$extra" \
    -J "$GEN_DIR" \
    -F "$OUT_APK"
)
printf '%s' "$args_now" > "$stamp"
