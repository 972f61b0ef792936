/*
 * Wraps the item_charge_history_sub layout, a LinearLayout root with three text views, in a holder
 * whose final fields are set once by the private constructor. Inflating and binding both end in
 * bind, which resolves the three ids in a fixed order and throws on the first that is absent, so a
 * holder never carries a null view.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.weimilan.R;

public final class ChargeHistoryItemBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final LinearLayout root;

  @androidx.annotation.NonNull
  public final TextView descTimeText;

  @androidx.annotation.NonNull
  public final TextView valueText;

  @androidx.annotation.NonNull
  public final TextView wayText;

  private ChargeHistoryItemBinding(@androidx.annotation.NonNull LinearLayout root,
      @androidx.annotation.NonNull TextView descTimeText, @androidx.annotation.NonNull TextView valueText,
      @androidx.annotation.NonNull TextView wayText) {
    this.root = root;
    this.descTimeText = descTimeText;
    this.valueText = valueText;
    this.wayText = wayText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @androidx.annotation.NonNull
  public static ChargeHistoryItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With no parent, layout params on the XML root are dropped; use the three-argument overload
    // when a parent is known.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ChargeHistoryItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only shapes the layout params, and
    // the explicit addView attaches when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_charge_history_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ChargeHistoryItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // On a missing view, id holds the resource id that was not found.
    int id;
    // Lookup order is tv_desc_time, tv_value, tv_way; a root missing both tv_value and tv_way
    // reports tv_value, and nothing is built until all three are found.
    missingId: {
      TextView descTimeText = rootView.findViewById(R.id.tv_desc_time);
      if (descTimeText == null) {
        id = R.id.tv_desc_time;
        break missingId;
      }

      TextView valueText = rootView.findViewById(R.id.tv_value);
      if (valueText == null) {
        id = R.id.tv_value;
        break missingId;
      }

      TextView wayText = rootView.findViewById(R.id.tv_way);
      if (wayText == null) {
        id = R.id.tv_way;
        break missingId;
      }

      return new ChargeHistoryItemBinding((LinearLayout) rootView, descTimeText, valueText, wayText);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
