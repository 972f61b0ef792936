/*
 * Binds the activity_main layout, whose root is a DrawerLayout, to typed final fields:
 * twenty-three views found by id plus the root itself. Instances are created only through bind,
 * reached either directly or via the inflate overloads, and bind either resolves every id or
 * throws. The root appears twice, as the private rootLayout returned by getRoot and as the public
 * drawerLayout field, and both hold the same object. All fields are assigned once, so a binding
 * never changes which views it refers to after construction.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.FlexRadioGroup;
import com.myapp.weimilan.widget.bottom_bar.BottomBar;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootLayout;

  @NonNull
  public final BottomBar bottomBar;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnSure;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText edMaxPrice;

  @NonNull
  public final EditText edMinPrice;

  @NonNull
  public final ScrollView filterMain;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final AppCompatImageView ivCar;

  @NonNull
  public final LinearLayout nav;

  @NonNull
  public final View nav1;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final View pointCar;

  @NonNull
  public final FlexRadioGroup radioGroup;

  @NonNull
  public final FlexRadioGroup radioGroup2;

  @NonNull
  public final RadioGroup radioGroup3;

  @NonNull
  public final FlexRadioGroup radioGroup4;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbMan;

  @NonNull
  public final RadioButton rbWoman;

  @NonNull
  public final RecyclerView typeList;

  @NonNull
  public final TextView typeOpen;

  @NonNull
  public final ConstraintLayout videoCar;

  private MainActivityBinding(@NonNull DrawerLayout rootLayout, @NonNull BottomBar bottomBar,
      @NonNull Button btnReset, @NonNull Button btnSure, @NonNull DrawerLayout drawerLayout,
      @NonNull EditText edMaxPrice, @NonNull EditText edMinPrice, @NonNull ScrollView filterMain,
      @NonNull TextView filterTitle, @NonNull FrameLayout frame, @NonNull AppCompatImageView ivCar,
      @NonNull LinearLayout nav, @NonNull View nav1, @NonNull ImageView navBack,
      @NonNull View pointCar, @NonNull FlexRadioGroup radioGroup,
      @NonNull FlexRadioGroup radioGroup2, @NonNull RadioGroup radioGroup3,
      @NonNull FlexRadioGroup radioGroup4, @NonNull RadioButton rbAll, @NonNull RadioButton rbMan,
      @NonNull RadioButton rbWoman, @NonNull RecyclerView typeList, @NonNull TextView typeOpen,
      @NonNull ConstraintLayout videoCar) {
    this.rootLayout = rootLayout;
    this.bottomBar = bottomBar;
    this.btnReset = btnReset;
    this.btnSure = btnSure;
    this.drawerLayout = drawerLayout;
    this.edMaxPrice = edMaxPrice;
    this.edMinPrice = edMinPrice;
    this.filterMain = filterMain;
    this.filterTitle = filterTitle;
    this.frame = frame;
    this.ivCar = ivCar;
    this.nav = nav;
    this.nav1 = nav1;
    this.navBack = navBack;
    this.pointCar = pointCar;
    this.radioGroup = radioGroup;
    this.radioGroup2 = radioGroup2;
    this.radioGroup3 = radioGroup3;
    this.radioGroup4 = radioGroup4;
    this.rbAll = rbAll;
    this.rbMan = rbMan;
    this.rbWoman = rbWoman;
    this.typeList = typeList;
    this.typeOpen = typeOpen;
    this.videoCar = videoCar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false with a parent only yields layout params. addView below attaches the root when
    // requested, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Twenty-three ids are checked in a fixed order. A null result breaks to the throw with id
    // still naming the view that was tried. If nav and video_car are both missing, only nav is
    // reported, because nav is checked first.
    missingId: {
      id = R.id.bottom_bar;
      BottomBar bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_sure;
      Button btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      // This cast runs after the first three lookups. A root of another type with bottom_bar
      // missing therefore reports the missing view. One whose first three lookups succeed throws a
      // ClassCastException here, before any later id is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.ed_max_price;
      EditText edMaxPrice = rootView.findViewById(id);
      if (edMaxPrice == null) {
        break missingId;
      }

      id = R.id.ed_min_price;
      EditText edMinPrice = rootView.findViewById(id);
      if (edMinPrice == null) {
        break missingId;
      }

      id = R.id.filter_main;
      ScrollView filterMain = rootView.findViewById(id);
      if (filterMain == null) {
        break missingId;
      }

      id = R.id.filter_title;
      TextView filterTitle = rootView.findViewById(id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_car;
      AppCompatImageView ivCar = rootView.findViewById(id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.nav;
      LinearLayout nav = rootView.findViewById(id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.nav1;
      View nav1 = rootView.findViewById(id);
      if (nav1 == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.point_car;
      View pointCar = rootView.findViewById(id);
      if (pointCar == null) {
        break missingId;
      }

      id = R.id.radio_group;
      // Three of the four groups are FlexRadioGroup, while radio_group3 is a plain RadioGroup.
      // Each inflated view's class must match the assigned type, or the implicit cast fails.
      FlexRadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_group2;
      FlexRadioGroup radioGroup2 = rootView.findViewById(id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.radio_group3;
      RadioGroup radioGroup3 = rootView.findViewById(id);
      if (radioGroup3 == null) {
        break missingId;
      }

      id = R.id.radio_group4;
      FlexRadioGroup radioGroup4 = rootView.findViewById(id);
      if (radioGroup4 == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_man;
      RadioButton rbMan = rootView.findViewById(id);
      if (rbMan == null) {
        break missingId;
      }

      id = R.id.rb_woman;
      RadioButton rbWoman = rootView.findViewById(id);
      if (rbWoman == null) {
        break missingId;
      }

      id = R.id.type_list;
      RecyclerView typeList = rootView.findViewById(id);
      if (typeList == null) {
        break missingId;
      }

      id = R.id.type_open;
      TextView typeOpen = rootView.findViewById(id);
      if (typeOpen == null) {
        break missingId;
      }

      id = R.id.video_car;
      ConstraintLayout videoCar = rootView.findViewById(id);
      if (videoCar == null) {
        break missingId;
      }

      // The root is cast again here; the value is the same object already held in drawerLayout.
      return new MainActivityBinding((DrawerLayout) rootView, bottomBar, btnReset, btnSure,
          drawerLayout, edMaxPrice, edMinPrice, filterMain, filterTitle, frame, ivCar, nav, nav1,
          navBack, pointCar, radioGroup, radioGroup2, radioGroup3, radioGroup4, rbAll, rbMan,
          rbWoman, typeList, typeOpen, videoCar);
    }
    // getResourceName turns the numeric id into its package:type/entry string, such as one ending
    // in id/nav, which becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
