/*
 * Binds the adapter_collect layout to typed fields: a LinearLayout root holding a check box, three
 * text views, an image, a frame and a constraint container. The inflate overloads build the tree
 * and pass it to bind. bind finds the seven children in a fixed order and stops at the first one
 * it cannot find.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class AdapterCollectBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView collectCar;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout itemContainer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AdapterCollectBinding(@NonNull LinearLayout root,
      @NonNull CheckBox checkBox, @NonNull TextView collectCar,
      @NonNull AppCompatImageView image, @NonNull TextView price,
      @NonNull TextView title, @NonNull FrameLayout frame,
      @NonNull ConstraintLayout itemContainer) {
    this.root = root;
    this.checkBox = checkBox;
    this.collectCar = collectCar;
    this.image = image;
    this.price = price;
    this.title = title;
    this.frame = frame;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdapterCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done separately, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      // Lookups run in field order and the first null breaks out, so later ids are never searched;
      // if collect_car is missing, the image lookup never runs and collect_car is the name in the
      // error.
      CheckBox checkBox = rootView.findViewById(id = R.id.check_choose);
      if (checkBox == null) {
        break missingId;
      }

      TextView collectCar = rootView.findViewById(id = R.id.collect_car);
      if (collectCar == null) {
        break missingId;
      }

      AppCompatImageView image = rootView.findViewById(id = R.id.discover_item_img);
      if (image == null) {
        break missingId;
      }

      TextView price = rootView.findViewById(id = R.id.discover_item_price);
      if (price == null) {
        break missingId;
      }

      TextView title = rootView.findViewById(id = R.id.discover_item_title);
      if (title == null) {
        break missingId;
      }

      FrameLayout frame = rootView.findViewById(id = R.id.frame);
      if (frame == null) {
        break missingId;
      }

      ConstraintLayout itemContainer = rootView.findViewById(id = R.id.item_container);
      if (itemContainer == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException, and it
      // runs only after all seven lookups succeed.
      return new AdapterCollectBinding((LinearLayout) rootView, checkBox, collectCar, image, price,
          title, frame, itemContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
