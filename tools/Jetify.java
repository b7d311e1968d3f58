import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Build step (pom: exec-maven-plugin, execution "jetify"; run as a single source file):
 * rewrites every AAR in args[0] from the old support library to AndroidX with
 * jetifier-processor's default mapping, and writes the result under the same name into args[1],
 * where tools/android-resources.sh unpacks it like every other AAR.
 */
public class Jetify {
    @SuppressWarnings("deprecation")
    public static void main(String[] args) {
        File[] aars = new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar"));
        Set<FileMapping> mappings = new HashSet<>();
        for (File aar : aars) {
            mappings.add(new FileMapping(aar, new File(args[1], aar.getName())));
        }
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, false, false, false, null);
        processor.transform2(mappings, true, false);
        System.out.println("jetified " + mappings.size() + " AARs into " + args[1]);
    }
}
