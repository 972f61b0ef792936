/*
 * Binds the activity_search layout, a LinearLayout root holding the keyWord EditText, the
 * searchSure and clearHistory text views, two FlowGroupView fields (historyFlow and hotFlow), a
 * toolbar and a status-bar stub. inflate inflates detached, attaches to parent if asked and calls
 * bind. bind resolves all seven ids in field order, then either returns an instance with every
 * field set or throws naming the first missing id. Callers read the public fields; the instance
 * holds no other state.
 */
package com.myapp.weimilan.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.myapp.weimilan.R;
import com.myapp.weimilan.ui.view.FlowGroupView;
import com.myapp.weimilan.widget.StatusBarViewStub;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final FlowGroupView historyFlow;

  @NonNull
  public final FlowGroupView hotFlow;

  @NonNull
  public final EditText keyWord;

  @NonNull
  public final TextView searchSure;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final StatusBarViewStub toolTop;

  private SearchActivityBinding(@NonNull LinearLayout root, @NonNull TextView clearHistory,
      @NonNull FlowGroupView historyFlow, @NonNull FlowGroupView hotFlow, @NonNull EditText keyWord,
      @NonNull TextView searchSure, @NonNull Toolbar toolBar, @NonNull StatusBarViewStub toolTop) {
    this.root = root;
    this.clearHistory = clearHistory;
    this.historyFlow = historyFlow;
    this.hotFlow = hotFlow;
    this.keyWord = keyWord;
    this.searchSure = searchSure;
    this.toolBar = toolBar;
    this.toolTop = toolTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the returned view is the LinearLayout root rather than parent.
    // The addView below handles attaching.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clear_history;
      TextView clearHistory = rootView.findViewById(id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.history_flow;
      // findViewById returns the view cast to the declared type. If the view under history_flow is
      // not a FlowGroupView, a ClassCastException is thrown here instead of the missing-id
      // exception.
      FlowGroupView historyFlow = rootView.findViewById(id);
      if (historyFlow == null) {
        break missingId;
      }

      id = R.id.hot_flow;
      FlowGroupView hotFlow = rootView.findViewById(id);
      if (hotFlow == null) {
        break missingId;
      }

      id = R.id.key_word;
      EditText keyWord = rootView.findViewById(id);
      if (keyWord == null) {
        break missingId;
      }

      id = R.id.search_sure;
      TextView searchSure = rootView.findViewById(id);
      if (searchSure == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = rootView.findViewById(id);
      if (toolBar == null) {
        break missingId;
      }

      // tool_top is checked last, so a layout missing both tool_bar and tool_top reports tool_bar.
      id = R.id.tool_top;
      StatusBarViewStub toolTop = rootView.findViewById(id);
      if (toolTop == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SearchActivityBinding((LinearLayout) rootView, clearHistory, historyFlow, hotFlow,
          keyWord, searchSure, toolBar, toolTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
