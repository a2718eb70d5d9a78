/*
 * Gives radio-group behaviour to RadioButtons nested inside row layouts, which a plain RadioGroup
 * does not manage. Every added child is walked for buttons, each button gets the shared listener,
 * and mChecked remembers the checked one so that checking another unchecks it.
 */
package com.solrevia.third.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A LinearLayout that keeps one RadioButton checked among those nested at any depth in its rows.
 */
public class ComplexRadioGroup extends LinearLayout {
	/**
	 * The one checked button, or null.
	 */
	private RadioButton mChecked;

	private final CompoundButton.OnCheckedChangeListener mListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (isChecked) {
				setChecked((RadioButton) buttonView);
			} else if (buttonView == mChecked) {
				mChecked = null;
			}
		}
	};

	public ComplexRadioGroup(Context context) {
		super(context);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		super.addView(child, index, params);
		// Only buttons already inside the child when it is added get hooked. A RadioButton added
		// later to a nested group gets no listener.
		hook(child);
	}

	private void hook(View view) {
		if (view instanceof RadioButton) {
			RadioButton button = (RadioButton) view;
			button.setOnCheckedChangeListener(mListener);
			// A button added already checked becomes the current one. Of two pre-checked buttons,
			// the later one wins.
			if (button.isChecked()) {
				setChecked(button);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				hook(group.getChildAt(i));
			}
		}
	}

	private void setChecked(RadioButton button) {
		RadioButton old = mChecked;
		mChecked = button;
		// old.setChecked(false) fires the listener again with false. mChecked already holds the
		// new button, so that call changes nothing.
		if (old != null && old != button) {
			old.setChecked(false);
		}
	}

	public int getCheckedRadioButtonId() {
		// Gives -1 when no button is checked. A checked button without an id also gives -1, which
		// is View.NO_ID.
		return mChecked != null ? mChecked.getId() : -1;
	}

	public static class LayoutParams extends LinearLayout.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}
}
