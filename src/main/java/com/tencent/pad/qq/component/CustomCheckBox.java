/*
 * A labelled checkbox built by inflating a layout. The inner CheckBox is not clickable, and taps
 * on its container go to a CheckBoxClickListener. The caption and initial state come from the
 * CustomCheckBox styleable attributes. Boxes can be chained: checking one also checks its on-check
 * link, and unchecking one unchecks its on-uncheck link, passing on down the chain.
 */
package com.tencent.pad.qq.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.pad.qq.R;

public class CustomCheckBox extends LinearLayout{
	
	private LayoutInflater inflater;
	private LinearLayout rootView = null;
	private TextView titleView;
	private LinearLayout checkBoxContainer;
	private CheckBox checkBox;
	private boolean defaultChecked = false;
	private String text;
	private CustomCheckBox linkedOnCheck;
	private CustomCheckBox linkedOnUncheck;
	
	public CustomCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflater = (LayoutInflater)(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));  
		TypedArray array = context.obtainStyledAttributes(attrs,R.styleable.CustomCheckBox);  
		// Index 0 is read as the caption and index 1 as the default checked state.
		text = array.getString(0);
		defaultChecked = array.getBoolean(1, defaultChecked);
		array.recycle();
		initViews();
		// Runs before any links can be set, so the initial state is not passed to other boxes.
		setChecked(defaultChecked);
		if(text!=null){
			titleView.setText(text);
		}
	}

	private void initViews() {
		rootView = (LinearLayout)inflater.inflate(R.layout.custom_checkbox,null);
		titleView = (TextView)rootView.findViewById(R.id.checkbox_caption);
		checkBoxContainer = (LinearLayout)rootView.findViewById(R.id.checkbox_container);
		checkBoxContainer.setOnClickListener(new CheckBoxClickListener(this));
		checkBox = (CheckBox)rootView.findViewById(R.id.checkbox);
		// Not clickable, so taps reach the container's listener instead.
		checkBox.setClickable(false);
		
		addView(rootView,new LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
	}

	public void setButtonResource(int id) {
		checkBox.setButtonDrawable(id);
	}
	
	public void setLinkedOnCheck(CustomCheckBox box){
		this.linkedOnCheck = box;
	}

	public void setText(CharSequence sequence) {
		titleView.setText(sequence);
	}
	
	/**
	 * The state is passed to the linked box on every call, whether or not it changed, so the links
	 * must not form a loop.
	 */
	public void setChecked(boolean checked){
		checkBox.setChecked(checked);
		if(isChecked()){
			if(linkedOnCheck!=null){
				linkedOnCheck.setChecked(true);
			}
		}else{
			if(linkedOnUncheck!=null){
				linkedOnUncheck.setChecked(false);
			}
		}
	}

	public boolean isChecked(){
		return checkBox.isChecked();
	}
	
	public void setLinkedOnUncheck(CustomCheckBox box){
		this.linkedOnUncheck = box;
	}
	
}
