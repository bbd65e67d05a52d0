package com.belsanex.android.framework.game;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belsanex.android.framework.game.view.MainGLSurfaceView;

/**
 * The edit dialog that MainGLSurfaceView.openIMEKeyboard shows: OK hands the text to the view,
 * and whenever the dialog closes the view may open another. The input mode is the engine's; the
 * field takes any text.
 */
public class EditBoxDialog extends Dialog {
	public EditBoxDialog(final MainGLSurfaceView view, String title, String contentText, int inputMode, int maxLen) {
		super(view.getContext());
		setTitle(title);
		final EditText edit = new EditText(getContext());
		edit.setId(android.R.id.edit);
		edit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLen) });
		edit.setText(contentText);
		Button ok = new Button(getContext());
		ok.setId(android.R.id.button1);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				view.updateEditTextResult(edit.getText().toString());
				dismiss();
			}
		});
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(edit);
		layout.addView(ok);
		setContentView(layout);
		setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				view.editModeExit();
			}
		});
	}
}
