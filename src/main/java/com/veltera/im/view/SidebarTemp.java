/*
 * Keeps a list of letter entries, built by setdataUseList from the users' initial letters and
 * given the top entry by isSearch. onDraw splits the view's height evenly among the entries and
 * centres each in its slot, highlighting the one equal to choose. dispatchTouchEvent maps a
 * touch's y to the same slot and updates choose. It notifies the listener and the floating text
 * view only when the slot changes, so a drag that stays on one entry reports it once.
 */
package com.veltera.im.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.veltera.baseim.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter index beside a contact list: one entry per initial letter of the list it is given,
 * in the list's order, headed by the top entry {@link #top} while search is on. Touching or dragging
 * over an entry reports it and shows it in the floating text view until the finger lifts.
 */
public class SidebarTemp extends View {
    /** The top entry: the list's first row. */
    public static String top = "↑";
    /** The entry of names that start with no letter A-Z. */
    public static String last = "#";

    private List<String> letters = new ArrayList<>();
    private boolean search;
    private String choose = "";
    /**
     * Index of the entry under the finger, or -1 when nothing is held; comparing against it stops
     * repeated reports while the finger stays on one entry.
     */
    private int touchedIndex = -1;
    private TextView mTextDialog;
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SidebarTemp(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    /**
     * The guard keeps the top entry from being added twice, or removed when absent. When added, it
     * goes to index 0, ahead of every letter.
     */
    public void isSearch(boolean search) {
        if (this.search != search) {
            this.search = search;
            if (search) {
                letters.add(0, top);
            } else {
                letters.remove(top);
            }
            invalidate();
        }
    }

    public void setChoose(String choose) {
        this.choose = choose;
        invalidate();
    }

    /**
     * The entries become the distinct initial letters of the list, in its order.
     */
    public void setdataUseList(List<UserInfo> list) {
        letters.clear();
        // The top entry is put back first when search is on, because clear removed it and isSearch
        // only adds it when the flag changes.
        if (search) {
            letters.add(top);
        }
        for (UserInfo userInfo : list) {
            String letter = getLetter(userInfo);
            // contains keeps only the first occurrence of each letter, so entries follow the
            // list's order: users under B, A, B give the entries B, A.
            if (!letters.contains(letter)) {
                letters.add(letter);
            }
        }
        invalidate();
    }

    private String getLetter(UserInfo userInfo) {
        // Uses the stored initial letter and falls back to the pinyin when that is missing or
        // empty. With neither, the user goes under the last entry.
        String letter = userInfo.getInitialLetter();
        if (letter == null || letter.isEmpty()) {
            letter = userInfo.getPingin();
        }
        if (letter == null || letter.isEmpty()) {
            return last;
        }
        letter = letter.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : last;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        float singleHeight = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(letters.get(i).equals(choose) ? Color.parseColor("#FFB300") : Color.parseColor("#666666"));
            // Centres each text vertically in its slot. A 270 px view with 27 entries gives 10 px
            // slots, so slot 3 is centred at y 35. Ascent is negative, so subtracting half of
            // descent plus ascent moves the baseline down until the glyphs sit around that centre.
            float y = singleHeight * i + singleHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        // Maps y to an entry by the same even split that onDraw uses: y 95 in a 270 px view with
        // 27 entries gives index 9. A y past the bottom gives size or more, which the range check
        // below ignores.
        int index = (int) (event.getY() / getHeight() * letters.size());
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling resets touchedIndex, so the next touch reports its entry
                // even if it is the same one, and hides the floating view. choose is kept, so the
                // last entry stays highlighted.
                touchedIndex = -1;
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                if (index >= 0 && index < letters.size() && index != touchedIndex) {
                    touchedIndex = index;
                    setChoose(letters.get(index));
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(choose);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(choose);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        // While there are entries, every event is consumed so the view keeps receiving the rest of
        // the gesture.
        return true;
    }
}
