/*
 * Inflates the add-playlist dialog layout and gathers its confirm and cancel buttons, two text
 * inputs and title into final fields. Callers use inflate, which checks each required child and
 * throws if one is absent. Callers that already hold the views use the constructor instead. Either
 * way, each field is set once and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import musica.total.tube.snap.amerigo.com.R;

import views.ViewFinder;

public final class AddPlaylistDialogBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatEditText contentInput;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatEditText limitInput;

  public AddPlaylistDialogBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton confirmButton, @NonNull AppCompatButton cancelButton,
      @NonNull AppCompatEditText contentInput, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatEditText limitInput) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.contentInput = contentInput;
    this.titleText = titleText;
    this.limitInput = limitInput;
  }

  @NonNull
  public static AddPlaylistDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with no parent and is not attached, so the caller must place root in
    // a dialog itself. With a null parent, the root's own XML layout_ attributes are not applied.
    View rootView = inflater.inflate(R.layout.dialog_add_playlist, null, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A null lookup breaks out of this labelled block and skips the return below. Because id is
    // set just before each lookup, it names the view that failed. Example: if every lookup before
    // dialog_cancel succeeds and that one returns null, control leaves here with id equal to
    // R.id.dialog_cancel.
    missingId: {
      id = R.id.confirm;
      AppCompatButton confirmButton = ViewFinder.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = com.applovin.sdk.R.id.content;
      LinearLayoutCompat content = ViewFinder.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      AppCompatButton cancelButton = ViewFinder.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      AppCompatEditText contentInput = ViewFinder.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      AppCompatTextView titleText = ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.main_content;
      ConstraintLayout mainContent = ViewFinder.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.text_limit;
      AppCompatEditText limitInput = ViewFinder.findChildViewById(rootView, id);
      if (limitInput == null) {
        break missingId;
      }

      // Control reaches this only when every lookup succeeded. The cast needs the layout root to
      // be a ConstraintLayout and throws ClassCastException otherwise.
      return new AddPlaylistDialogBinding((ConstraintLayout) rootView, confirmButton,
          cancelButton, contentInput, titleText, limitInput);
    }
    // getResourceName returns the full package:type/entry form, so a missing dialog_title gives a
    // message ending in :id/dialog_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
