/*
 * Binds the table_media_info_row2 layout, a TableRow root with name and value TextViews, usable as
 * one row of a table. inflate inflates detached, optionally adds the row to parent and calls bind,
 * which resolves name, then value, and throws naming the first absent id.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;

public final class MediaInfoRowBinding implements ViewBinding {
  @NonNull
  private final TableRow root;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  private MediaInfoRowBinding(@NonNull TableRow root, @NonNull TextView name, @NonNull TextView value) {
    this.root = root;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public TableRow getRoot() {
    return root;
  }

  @NonNull
  public static MediaInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaInfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false keeps the returned view the row itself. Attaching here would
    // return parent, which bind would then try to cast to TableRow.
    View root = inflater.inflate(R.layout.table_media_info_row2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaInfoRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The root must be a TableRow; otherwise the cast throws ClassCastException.
      return new MediaInfoRowBinding((TableRow) rootView, name, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
