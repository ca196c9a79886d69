/*
 * Static helpers that attach input rules to an EditText. One blocks a typed single space. One
 * keeps a price to at most two decimals and puts a zero before a leading dot. One strips a leading
 * zero from input longer than one character. The first replaces the field's filter array, while
 * the other two add TextWatchers alongside any existing ones.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

public class  TextChangedUtils {
	
	public static void setEditTextInhibitInputSpace(EditText editText){
		 InputFilter filter=new InputFilter() {
		        
		        @Override
		        public CharSequence filter(CharSequence source, int start, int end,
		                Spanned dest, int dstart, int dend) {
		            // Only a source equal to exactly one space is dropped; returning null keeps
		            // the input unchanged, so pasted text that contains spaces still goes in.
		            // setFilters replaces every filter already on the field.
		            if (source.equals(" ")){
		                return "";
		            }
		            return null;
		        }
		    };
		    editText.setFilters(new InputFilter[]{filter});
	}
	
	public static void editTextPrice(final EditText editText){
		editText.addTextChangedListener(new TextWatcher() {
		    // Set in onTextChanged and read in afterTextChanged for the same edit.
		    boolean deleteLastChar;
		    
		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
		        if (s.toString().contains(".")) {
		            // Counts the characters after the last dot. For "1.234" the length is 5 and
		            // the dot is at 1, so 5-1-1 = 3 sets the flag; "1.23" gives 2 and clears it.
		            if (s.length() - 1 - s.toString().lastIndexOf(".") >= 3) {
		                deleteLastChar = true;
		            } else {
		                deleteLastChar = false;
		            }
		        }
		    }
		    
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }
		    
		    @Override
		    public void afterTextChanged(Editable s) {
		        if (s.length() > 0) {

		            if (deleteLastChar) {
		                // Drops the final character, so "1.234" becomes "1.23". setText runs this
		                // watcher again, and that pass computes 2 decimals and clears the flag.
		                // setSelection puts the cursor back at the end.
		                editText.setText(s.toString().substring(0, s.toString().length() - 1));
		                editText.setSelection(editText.getText().length());
		            }

		            // A value starting with a dot gets a zero in front, so ".5" becomes "0.5".
		            if(s.toString().startsWith(".")){
		                editText.setText("0"+s);
		                editText.setSelection(editText.getText().length());
		            }


		        }
		    }
		});
	}
	
	
	public static void editTextNum(final EditText number_edt){
		number_edt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				String str = s.toString();
				// 如果输入的字符是0开头去掉
				if (s.toString().length() > 1 && str.startsWith("0")
						|| s.toString().length() > 1 && str.startsWith("0")) {
					// Deletes the first character in place, so "05" becomes "5"; a lone "0" stays
					// because the length must be above 1. Editing s runs this watcher again, so
					// "005" goes to "05" and then to "5".
					s.replace(0, 1, "");
				}

			}
		});
	}

}
