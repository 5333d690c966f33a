/*
 * Inflates the toast layout and keeps its root and its one content text view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import musica.total.tube.snap.amerigo.com.R;

import views.ViewFinder;

public final class ToastBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView contentText;

  public ToastBinding(@NonNull LinearLayout root, @NonNull TextView contentText) {
    this.root = root;
    this.contentText = contentText;
  }

  @NonNull
  public static ToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached with no parent, so the caller attaches root to the toast itself.
    View rootView = inflater.inflate(R.layout.layout_toast, null, false);
    // With only one child there is no labelled block. A null result throws at once, naming
    // tv_content in package:id/entry form.
    TextView contentText = ViewFinder.findChildViewById(rootView, R.id.tv_content);
    if (contentText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_content);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the layout root to be a LinearLayout.
    return new ToastBinding((LinearLayout) rootView, contentText);
  }
}
