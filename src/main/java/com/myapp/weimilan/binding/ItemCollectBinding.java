/*
 * Gives typed access to the views of the item_collect layout. Both inflate methods create a new
 * view tree from that layout and pass it to bind. bind finds each child by ID and only then calls
 * the private constructor, and it also accepts a tree inflated elsewhere. The resulting object
 * just holds those references as final fields, with the outer LinearLayout reached through
 * getRoot.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class ItemCollectBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final CheckBox checkChoose;

  @androidx.annotation.NonNull
  public final TextView collectCar;

  @androidx.annotation.NonNull
  public final ImageView discoverItemImg;

  @androidx.annotation.NonNull
  public final TextView discoverItemPrice;

  @androidx.annotation.NonNull
  public final TextView discoverItemTitle;

  @androidx.annotation.NonNull
  public final FrameLayout frame;

  @androidx.annotation.NonNull
  public final RelativeLayout itemContainer;

  /**
   * Called only from bind, after every lookup has returned a view, so none of the NonNull fields
   * can be null.
   */
  private ItemCollectBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull CheckBox checkChoose, @androidx.annotation.NonNull TextView collectCar,
      @androidx.annotation.NonNull ImageView discoverItemImg,
      @androidx.annotation.NonNull TextView discoverItemPrice,
      @androidx.annotation.NonNull TextView discoverItemTitle, @androidx.annotation.NonNull FrameLayout frame,
      @androidx.annotation.NonNull RelativeLayout itemContainer) {
    this.root = root;
    this.checkChoose = checkChoose;
    this.collectCar = collectCar;
    this.discoverItemImg = discoverItemImg;
    this.discoverItemPrice = discoverItemPrice;
    this.discoverItemTitle = discoverItemTitle;
    this.frame = frame;
    this.itemContainer = itemContainer;
  }

  /**
   * Narrows the View type declared by the ViewBinding interface to LinearLayout, matching the cast
   * made in bind.
   */
  @androidx.annotation.NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ItemCollectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemCollectBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout parameters of the parent's type, while
    // false keeps the returned view as the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_collect, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemCollectBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the ID that was not
    // found, which is the only way to reach the throw below. For example, if check_choose is found
    // but collect_car is not, the message is built from R.id.collect_car.
    missingId: {
      id = R.id.check_choose;
      CheckBox checkChoose = rootView.findViewById(id);
      if (checkChoose == null) {
        break missingId;
      }

      id = R.id.collect_car;
      TextView collectCar = rootView.findViewById(id);
      if (collectCar == null) {
        break missingId;
      }

      id = R.id.discover_item_img;
      ImageView discoverItemImg = rootView.findViewById(id);
      if (discoverItemImg == null) {
        break missingId;
      }

      id = R.id.discover_item_price;
      TextView discoverItemPrice = rootView.findViewById(id);
      if (discoverItemPrice == null) {
        break missingId;
      }

      id = R.id.discover_item_title;
      TextView discoverItemTitle = rootView.findViewById(id);
      if (discoverItemTitle == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.item_container;
      RelativeLayout itemContainer = rootView.findViewById(id);
      if (itemContainer == null) {
        break missingId;
      }

      return new ItemCollectBinding((LinearLayout) rootView, checkChoose, collectCar,
          discoverItemImg, discoverItemPrice, discoverItemTitle, frame, itemContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
