/*
 * Binds WokerHealthDayReportActivity to its layout. The constructor looks up each view by id under
 * source, casts it and stores it in the activity's field. It also wires the 3 click views to
 * onViewClicked and the 23 radio buttons to onRadioCheck. unbind then clears all 31 activity
 * fields and removes every listener, so it depends on the 26 listener-bearing views kept here. A
 * binding can be cleared only once.
 */
package com.obrodor.ui.health;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.obrodor.R;

/**
 * target stays set until unbind, and its null value marks bindings as cleared.
 */
public class WokerHealthDayReportActivity_ViewBinding implements Unbinder {
  private WokerHealthDayReportActivity target;

  /**
   * Each of these 26 view fields is kept only so that unbind can remove the view's listener.
   */
  private View viewBtnSubmit;

  private View viewRbCelsius1;

  private View viewRbCelsius2;

  private View viewRbHealth1;

  private View viewRbHealth2;

  private View viewRbHealth3;

  private View viewRbHealthCode1;

  private View viewRbHealthCode2;

  private View viewRbHealthCode3;

  private View viewRbHealthCode4;

  private View viewRbWorkStatus1;

  private View viewRbWorkStatus2;

  private View viewRbWorkStatus3;

  private View viewRbWorkStatus4;

  private View viewRbBackTransport1;

  private View viewRbBackTransport2;

  private View viewTv3Time;

  private View viewTv5Add;

  private View viewRbAgree;

  private View viewRb14ContactCityYes;

  private View viewRb14ContactCityNo;

  private View viewRb14ContactPatientYes;

  private View viewRb14ContactPatientNo;

  private View viewRb14LifezoneHavePatientYes;

  private View viewRb14LifezoneHavePatientNo;

  private View viewRbBackTransport3;

  /**
   * Searches the whole window from the decor view, so it must run after the activity's
   * setContentView.
   */
  public WokerHealthDayReportActivity_ViewBinding(WokerHealthDayReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view that contains all the ids will do.
   */
  public WokerHealthDayReportActivity_ViewBinding(final WokerHealthDayReportActivity target, View source) {
    this.target = target;

    // One local is reused for each view that gets a listener.
    View view;
    // A missing id or wrong view type throws IllegalStateException, and the message names the
    // field.
    target.et1Status = Utils.findRequiredViewAsType(source, R.id.et1_status, "field 'et1Status'", EditText.class);
    // Lookup and cast are separate here because the untyped view is also kept and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // A second tap that arrives before the main thread runs the posted reset is dropped, so a
    // double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the same method, which must tell them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    // The text fields get no listener, so no view is kept for them.
    target.et2Celsius = Utils.findRequiredViewAsType(source, R.id.et2_celsius, "field 'et2Celsius'", EditText.class);
    target.et2WorkStatusRemark = Utils.findRequiredViewAsType(source, R.id.et2_work_status_remark, "field 'et2WorkStatusRemark'", EditText.class);
    // The same lookup, cast, keep and listen steps repeat for each radio button.
    view = Utils.findRequiredView(source, R.id.rb_celsius_1, "field 'rbCelsius1' and method 'onRadioCheck'");
    target.rbCelsius1 = Utils.castView(view, R.id.rb_celsius_1, "field 'rbCelsius1'", RadioButton.class);
    viewRbCelsius1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // This fires on every change of checked state, both on and off, and also when code calls
        // setChecked, so the receiver must check the boolean.
        target.onRadioCheck(p0, p1);
      }
    });
    // The second Celsius button shares the handler; the button argument shows which one changed.
    view = Utils.findRequiredView(source, R.id.rb_celsius_2, "field 'rbCelsius2' and method 'onRadioCheck'");
    target.rbCelsius2 = Utils.castView(view, R.id.rb_celsius_2, "field 'rbCelsius2'", RadioButton.class);
    viewRbCelsius2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // There are three health choices, each with its own listener and no link between them in this
    // class.
    view = Utils.findRequiredView(source, R.id.rb_health_1, "field 'rbHealth1' and method 'onRadioCheck'");
    target.rbHealth1 = Utils.castView(view, R.id.rb_health_1, "field 'rbHealth1'", RadioButton.class);
    viewRbHealth1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_health_2, "field 'rbHealth2' and method 'onRadioCheck'");
    target.rbHealth2 = Utils.castView(view, R.id.rb_health_2, "field 'rbHealth2'", RadioButton.class);
    viewRbHealth2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_health_3, "field 'rbHealth3' and method 'onRadioCheck'");
    target.rbHealth3 = Utils.castView(view, R.id.rb_health_3, "field 'rbHealth3'", RadioButton.class);
    viewRbHealth3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // There are four health code buttons, each reporting its own changes.
    view = Utils.findRequiredView(source, R.id.rb_health_code_1, "field 'rbHealthCode1' and method 'onRadioCheck'");
    target.rbHealthCode1 = Utils.castView(view, R.id.rb_health_code_1, "field 'rbHealthCode1'", RadioButton.class);
    viewRbHealthCode1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_health_code_2, "field 'rbHealthCode2' and method 'onRadioCheck'");
    target.rbHealthCode2 = Utils.castView(view, R.id.rb_health_code_2, "field 'rbHealthCode2'", RadioButton.class);
    viewRbHealthCode2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_health_code_3, "field 'rbHealthCode3' and method 'onRadioCheck'");
    target.rbHealthCode3 = Utils.castView(view, R.id.rb_health_code_3, "field 'rbHealthCode3'", RadioButton.class);
    viewRbHealthCode3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_health_code_4, "field 'rbHealthCode4' and method 'onRadioCheck'");
    target.rbHealthCode4 = Utils.castView(view, R.id.rb_health_code_4, "field 'rbHealthCode4'", RadioButton.class);
    viewRbHealthCode4 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // There are four work status buttons, with the same handler and the same lookup rules.
    view = Utils.findRequiredView(source, R.id.rb_work_status_1, "field 'rbWorkStatus1' and method 'onRadioCheck'");
    target.rbWorkStatus1 = Utils.castView(view, R.id.rb_work_status_1, "field 'rbWorkStatus1'", RadioButton.class);
    viewRbWorkStatus1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_work_status_2, "field 'rbWorkStatus2' and method 'onRadioCheck'");
    target.rbWorkStatus2 = Utils.castView(view, R.id.rb_work_status_2, "field 'rbWorkStatus2'", RadioButton.class);
    viewRbWorkStatus2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_work_status_3, "field 'rbWorkStatus3' and method 'onRadioCheck'");
    target.rbWorkStatus3 = Utils.castView(view, R.id.rb_work_status_3, "field 'rbWorkStatus3'", RadioButton.class);
    viewRbWorkStatus3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_work_status_4, "field 'rbWorkStatus4' and method 'onRadioCheck'");
    target.rbWorkStatus4 = Utils.castView(view, R.id.rb_work_status_4, "field 'rbWorkStatus4'", RadioButton.class);
    viewRbWorkStatus4 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // Back transport buttons 1 and 2 are bound here, and the third is bound further down.
    view = Utils.findRequiredView(source, R.id.rb_back_transport_1, "field 'rbBackTransport1' and method 'onRadioCheck'");
    target.rbBackTransport1 = Utils.castView(view, R.id.rb_back_transport_1, "field 'rbBackTransport1'", RadioButton.class);
    viewRbBackTransport1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_back_transport_2, "field 'rbBackTransport2' and method 'onRadioCheck'");
    target.rbBackTransport2 = Utils.castView(view, R.id.rb_back_transport_2, "field 'rbBackTransport2'", RadioButton.class);
    viewRbBackTransport2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // A TextView takes clicks and shares onViewClicked with the submit button.
    view = Utils.findRequiredView(source, R.id.tv3_time, "field 'tv3Time' and method 'onViewClicked'");
    target.tv3Time = Utils.castView(view, R.id.tv3_time, "field 'tv3Time'", TextView.class);
    viewTv3Time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the third and last click view; the other two are btn_submit and tv3_time.
    view = Utils.findRequiredView(source, R.id.tv5_add, "field 'tv5Add' and method 'onViewClicked'");
    target.tv5Add = Utils.castView(view, R.id.tv5_add, "field 'tv5Add'", TextView.class);
    viewTv5Add = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout is only stored, with no listener.
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    // A tap does not uncheck a RadioButton that is already checked, so this lone button reports
    // true once unless code unchecks it.
    view = Utils.findRequiredView(source, R.id.rb_agree, "field 'rbAgree' and method 'onRadioCheck'");
    target.rbAgree = Utils.castView(view, R.id.rb_agree, "field 'rbAgree'", RadioButton.class);
    viewRbAgree = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // Each of the three 14-day questions has separate yes and no buttons, each with its own
    // listener.
    view = Utils.findRequiredView(source, R.id.rb_14_contact_city_yes, "field 'rb14ContactCityYes' and method 'onRadioCheck'");
    target.rb14ContactCityYes = Utils.castView(view, R.id.rb_14_contact_city_yes, "field 'rb14ContactCityYes'", RadioButton.class);
    viewRb14ContactCityYes = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_14_contact_city_no, "field 'rb14ContactCityNo' and method 'onRadioCheck'");
    target.rb14ContactCityNo = Utils.castView(view, R.id.rb_14_contact_city_no, "field 'rb14ContactCityNo'", RadioButton.class);
    viewRb14ContactCityNo = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_14_contact_patient_yes, "field 'rb14ContactPatientYes' and method 'onRadioCheck'");
    target.rb14ContactPatientYes = Utils.castView(view, R.id.rb_14_contact_patient_yes, "field 'rb14ContactPatientYes'", RadioButton.class);
    viewRb14ContactPatientYes = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_14_contact_patient_no, "field 'rb14ContactPatientNo' and method 'onRadioCheck'");
    target.rb14ContactPatientNo = Utils.castView(view, R.id.rb_14_contact_patient_no, "field 'rb14ContactPatientNo'", RadioButton.class);
    viewRb14ContactPatientNo = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_14_lifezone_have_patient_yes, "field 'rb14LifezoneHavePatientYes' and method 'onRadioCheck'");
    target.rb14LifezoneHavePatientYes = Utils.castView(view, R.id.rb_14_lifezone_have_patient_yes, "field 'rb14LifezoneHavePatientYes'", RadioButton.class);
    viewRb14LifezoneHavePatientYes = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_14_lifezone_have_patient_no, "field 'rb14LifezoneHavePatientNo' and method 'onRadioCheck'");
    target.rb14LifezoneHavePatientNo = Utils.castView(view, R.id.rb_14_lifezone_have_patient_no, "field 'rb14LifezoneHavePatientNo'", RadioButton.class);
    viewRb14LifezoneHavePatientNo = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // Binding order has no effect; this third back transport button behaves like the first two.
    view = Utils.findRequiredView(source, R.id.rb_back_transport_3, "field 'rbBackTransport3' and method 'onRadioCheck'");
    target.rbBackTransport3 = Utils.castView(view, R.id.rb_back_transport_3, "field 'rbBackTransport3'", RadioButton.class);
    viewRbBackTransport3 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onRadioCheck(p0, p1);
      }
    });
    // The banner image is only stored.
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    WokerHealthDayReportActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later call sees the bindings as gone.
    this.target = null;

    // After this the activity's view fields read null.
    target.et1Status = null;
    target.btnSubmit = null;
    target.et2Celsius = null;
    target.et2WorkStatusRemark = null;
    target.rbCelsius1 = null;
    target.rbCelsius2 = null;
    target.rbHealth1 = null;
    target.rbHealth2 = null;
    target.rbHealth3 = null;
    target.rbHealthCode1 = null;
    target.rbHealthCode2 = null;
    target.rbHealthCode3 = null;
    target.rbHealthCode4 = null;
    target.rbWorkStatus1 = null;
    target.rbWorkStatus2 = null;
    target.rbWorkStatus3 = null;
    target.rbWorkStatus4 = null;
    target.rbBackTransport1 = null;
    target.rbBackTransport2 = null;
    target.tv3Time = null;
    target.tv5Add = null;
    target.ll1 = null;
    target.rbAgree = null;
    target.rb14ContactCityYes = null;
    target.rb14ContactCityNo = null;
    target.rb14ContactPatientYes = null;
    target.rb14ContactPatientNo = null;
    target.rb14LifezoneHavePatientYes = null;
    target.rb14LifezoneHavePatientNo = null;
    target.rbBackTransport3 = null;
    target.ivBanner = null;

    // Removing a listener stops the view calling back into the activity, which the anonymous
    // listener still refers to; the kept reference is then dropped.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    ((CompoundButton) viewRbCelsius1).setOnCheckedChangeListener(null);
    viewRbCelsius1 = null;
    ((CompoundButton) viewRbCelsius2).setOnCheckedChangeListener(null);
    viewRbCelsius2 = null;
    ((CompoundButton) viewRbHealth1).setOnCheckedChangeListener(null);
    viewRbHealth1 = null;
    ((CompoundButton) viewRbHealth2).setOnCheckedChangeListener(null);
    viewRbHealth2 = null;
    ((CompoundButton) viewRbHealth3).setOnCheckedChangeListener(null);
    viewRbHealth3 = null;
    ((CompoundButton) viewRbHealthCode1).setOnCheckedChangeListener(null);
    viewRbHealthCode1 = null;
    ((CompoundButton) viewRbHealthCode2).setOnCheckedChangeListener(null);
    viewRbHealthCode2 = null;
    ((CompoundButton) viewRbHealthCode3).setOnCheckedChangeListener(null);
    viewRbHealthCode3 = null;
    ((CompoundButton) viewRbHealthCode4).setOnCheckedChangeListener(null);
    viewRbHealthCode4 = null;
    ((CompoundButton) viewRbWorkStatus1).setOnCheckedChangeListener(null);
    viewRbWorkStatus1 = null;
    ((CompoundButton) viewRbWorkStatus2).setOnCheckedChangeListener(null);
    viewRbWorkStatus2 = null;
    ((CompoundButton) viewRbWorkStatus3).setOnCheckedChangeListener(null);
    viewRbWorkStatus3 = null;
    ((CompoundButton) viewRbWorkStatus4).setOnCheckedChangeListener(null);
    viewRbWorkStatus4 = null;
    ((CompoundButton) viewRbBackTransport1).setOnCheckedChangeListener(null);
    viewRbBackTransport1 = null;
    ((CompoundButton) viewRbBackTransport2).setOnCheckedChangeListener(null);
    viewRbBackTransport2 = null;
    // Click listeners are removed with setOnClickListener, and radio buttons with
    // setOnCheckedChangeListener.
    viewTv3Time.setOnClickListener(null);
    viewTv3Time = null;
    viewTv5Add.setOnClickListener(null);
    viewTv5Add = null;
    ((CompoundButton) viewRbAgree).setOnCheckedChangeListener(null);
    viewRbAgree = null;
    ((CompoundButton) viewRb14ContactCityYes).setOnCheckedChangeListener(null);
    viewRb14ContactCityYes = null;
    ((CompoundButton) viewRb14ContactCityNo).setOnCheckedChangeListener(null);
    viewRb14ContactCityNo = null;
    ((CompoundButton) viewRb14ContactPatientYes).setOnCheckedChangeListener(null);
    viewRb14ContactPatientYes = null;
    ((CompoundButton) viewRb14ContactPatientNo).setOnCheckedChangeListener(null);
    viewRb14ContactPatientNo = null;
    ((CompoundButton) viewRb14LifezoneHavePatientYes).setOnCheckedChangeListener(null);
    viewRb14LifezoneHavePatientYes = null;
    ((CompoundButton) viewRb14LifezoneHavePatientNo).setOnCheckedChangeListener(null);
    viewRb14LifezoneHavePatientNo = null;
    ((CompoundButton) viewRbBackTransport3).setOnCheckedChangeListener(null);
    viewRbBackTransport3 = null;
  }
}
