/*
 * Lets the user pick one security question from a string-array resource and type an answer for it.
 * The answer and the chosen index are then saved in AppSettings and ParentChangePasswordActivity
 * is opened. initViews binds the views and then calls restoreSavedQuestion, which seeds
 * selectedIndex from the stored index (or 0) and builds the adapter whose rows switch the shown
 * question. The dropdown list is opened and closed by the click listener, onBackPressed and
 * dispatchTouchEvent, and each of those paths calls rotateArrow so the arrow turns in step with
 * the list. Every method first offers the call to the static IFixer and runs its own body only
 * when none is set or it returns null.
 */
package com.torravan.android.business.parentcenter.impl.password;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.uilibrary.display.UIUtils;

public class ParentPasswordQuestionActivity extends EyeProtectActivity implements TextWatcher {
    /**
     * When set, each method passes its name, signature, this and its arguments to fix; a non-null
     * FixerResult skips the method's own body, and methods that return a value return result.value
     * instead.
     */
    private static volatile IFixer __fixer_ly06__;
    View arrowIcon;
    RecyclerView questionList;
    TextView questionText;
    private View commitButton;
    EditText answerInput;
    RecyclerView.Adapter questionAdapter;
    /**
     * Starts at -1 and is set by restoreSavedQuestion. After that it is always a valid index into the question
     * array.
     */
    int selectedIndex = -1;
    /**
     * Answers keyed by question index, filled each time a row is tapped. The text typed for the
     * question being left can then be put back if the user returns to it. Kept only in memory for
     * the life of this activity.
     */
    SparseArray<String> savedAnswers = new SparseArray();
    /**
     * One listener serves every clickable view. It dispatches on the view id, and ids it does not
     * recognise fall through without effect.
     */
    private BaseClickListener clickListener = new BaseClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onViewClick(View view) {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                if (view == null) {
                    return;
                }

                int id = view.getId();
                if (id == R.id.f) {
                    // Goes through onBackPressed rather than finish, so an open list is collapsed
                    // first instead of closing the screen.
                    ParentPasswordQuestionActivity.this.onBackPressed();
                } else if (id == R.id.gg) {
                    AppLog2.log("click_lock_qa_pass");
                    ParentPasswordQuestionActivity.this.startActivity(new Intent(ParentPasswordQuestionActivity.this, ParentChangePasswordActivity.class));
                    // Leaves without saving any answer. finish removes this screen, so going back
                    // from the next activity does not return here.
                    ParentPasswordQuestionActivity.this.finish();
                } else if (id != R.id.gk && id != R.id.gj) {
                    if (id == R.id.go) {
                        AppLog2.log("click_lock_qa_commit");
                        String answer = ParentPasswordQuestionActivity.this.answerInput.getText().toString();
                        // An empty answer makes the commit do nothing. afterTextChanged only dims
                        // the commit view; it does not disable it.
                        if (!TextUtils.isEmpty(answer)) {
                            AppSettings.getInstance().kidParentAnswer.setValue(answer);
                            // selectedIndex is the question currently displayed in questionText,
                            // so the saved index pairs with the text on screen.
                            AppSettings.getInstance().kidParentQuestionIndex.setValue(ParentPasswordQuestionActivity.this.selectedIndex);
                            ParentPasswordQuestionActivity.this.startActivity(new Intent(ParentPasswordQuestionActivity.this, ParentChangePasswordActivity.class));
                            ParentPasswordQuestionActivity.this.finish();
                        }
                    }
                } else if (ParentPasswordQuestionActivity.this.questionList.getVisibility() == View.VISIBLE) {
                    ViewUtils.setViewVisibility(ParentPasswordQuestionActivity.this.questionList, View.GONE);
                    // true adds 180 degrees and false subtracts 180. Opening and closing must stay
                    // paired so the arrow returns to its starting angle.
                    ParentPasswordQuestionActivity.this.rotateArrow(ParentPasswordQuestionActivity.this.arrowIcon, true);
                } else {
                    ViewUtils.setViewVisibility(ParentPasswordQuestionActivity.this.questionList, View.VISIBLE);
                    ParentPasswordQuestionActivity.this.rotateArrow(ParentPasswordQuestionActivity.this.arrowIcon, false);
                    if (ParentPasswordQuestionActivity.this.questionAdapter != null) {
                        // Setting the adapter again rebinds every row, so the alpha highlight
                        // follows the current selectedIndex.
                        ParentPasswordQuestionActivity.this.questionList.setAdapter(ParentPasswordQuestionActivity.this.questionAdapter);
                        // Posted so the scroll runs after the list has become visible and been
                        // laid out. For example, with selectedIndex 7 the list scrolls until row 7
                        // is in view.
                        ParentPasswordQuestionActivity.this.questionList.post(new Runnable() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void run() {
                                if (__fixer_ly06__ == null || __fixer_ly06__.fix("run", "()V", this, new Object[0]) == null) {
                                    ParentPasswordQuestionActivity.this.questionList.smoothScrollToPosition(ParentPasswordQuestionActivity.this.selectedIndex);
                                }
                            }
                        });
                    }
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        if (__fixer_ly06__ != null) {
            IFixer fixer = __fixer_ly06__;
            Object[] args = new Object[0];
            FixerResult result = fixer.fix("a", "()I", this, args);
            if (result != null) {
                return (Integer) result.value;
            }
        }

        return R.layout.aj;
    }

    @Override
    protected void initViews() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "()V", this, new Object[0]) == null) {
            this.questionList = (RecyclerView) this.findViewTyped(R.id.gm);
            // Orientation 1 is vertical, and false keeps the rows in normal, not reversed, order.
            this.questionList.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance(), 1, false));
            this.answerInput = (EditText) this.findViewTyped(R.id.gl);
            // The activity itself is the watcher, so typing drives afterTextChanged and the commit
            // alpha. onDestroy removes it again.
            this.answerInput.addTextChangedListener(this);
            this.questionText = (TextView) this.findViewTyped(R.id.gj);
            this.setClickListener(R.id.f, this.clickListener);
            UIUtils.setClickListenerWrapper(this.findViewTyped(R.id.gj), this.clickListener);
            this.setClickListener(R.id.gg, this.clickListener);
            this.arrowIcon = this.findViewTyped(R.id.gk);
            UIUtils.setClickListenerWrapper(this.arrowIcon, this.clickListener);
            this.commitButton = this.findViewTyped(R.id.go);
            this.setOnClick(this.commitButton, this.clickListener);
            // Must run after answerInput, questionText and commitButton are bound because it
            // writes into them. Its setText on the input fires afterTextChanged, which can set the
            // commit alpha for a restored answer only because commitButton is already assigned.
            this.restoreSavedQuestion();
            this.initTouchDispatcher();
        }
    }

    @Override
    protected void onResume() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onResume", "()V", this, new Object[0]) == null) {
            super.onResume();
            // The gg view is visible only while no question index is stored (value below 0). Once
            // an index of 0 or more is saved, it is hidden. This is checked on every resume, not
            // once at creation.
            ViewUtils.setViewVisibility(this.findViewTyped(R.id.gg), (Integer) AppSettings.getInstance().kidParentQuestionIndex.getValue() >= 0 ? View.GONE : View.VISIBLE);
            AppLog2.log("show_lock_qa_setting");
        }
    }

    @Override
    protected void onDestroy() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onDestroy", "()V", this, new Object[0]) == null) {
            if (this.answerInput != null) {
                // The null check covers a destroy that happens before initViews assigned the
                // field.
                this.answerInput.removeTextChangedListener(this);
            }

            super.onDestroy();
        }
    }

    private void restoreSavedQuestion() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("d", "()V", this, new Object[0]) == null) {
            // The order of this array defines the indexes stored in kidParentQuestionIndex and
            // used by the adapter positions.
            String[] questions = BaseApplication.getInstance().getResources().getStringArray(R.array.a);
            int savedIndex = (Integer) AppSettings.getInstance().kidParentQuestionIndex.getValue();
            // A stored index outside the array falls back to question 0 with an empty input, for
            // example -1 when nothing was saved, or 5 when there are only 5 questions.
            if (savedIndex >= 0 && savedIndex < questions.length) {
                this.selectedIndex = savedIndex;
                ViewUtils.setText(this.questionText, questions[savedIndex]);
                String savedAnswer = (String) AppSettings.getInstance().kidParentAnswer.getValue();
                this.answerInput.setText(savedAnswer);
                // Puts the cursor after the restored text; for example, a 6-character answer
                // places it at 6.
                this.answerInput.setSelection(savedAnswer.length());
            } else {
                // Question 0 becomes the default. savedAnswers starts empty, so no answer is
                // pre-filled.
                this.selectedIndex = 0;
                ViewUtils.setText(this.questionText, questions[this.selectedIndex]);
            }

            // The anonymous adapter captures the local questions array, so rows and the click
            // handler index the same texts as restoreSavedQuestion.
            this.questionAdapter = new RecyclerView.Adapter() {
                private static volatile IFixer __fixer_ly06__;

                public ParentPasswordQuestionActivity.QuestionViewHolder createHolder(ViewGroup group, int viewType) {
                    if (__fixer_ly06__ != null) {
                        IFixer fixer = __fixer_ly06__;
                        Object[] args = new Object[]{group, viewType};
                        FixerResult result = fixer.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/parentcenter/impl/password/ParentPasswordQuestionActivity$a;", this, args);
                        if (result != null) {
                            return (ParentPasswordQuestionActivity.QuestionViewHolder) result.value;
                        }
                    }

                    // Inflated with attachToRoot false because RecyclerView attaches the row view
                    // itself.
                    View itemView = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.ek, group, false);
                    return new ParentPasswordQuestionActivity.QuestionViewHolder(itemView);
                }

                public void bindHolder(final ParentPasswordQuestionActivity.QuestionViewHolder holder, int position) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/parentcenter/impl/password/ParentPasswordQuestionActivity$a;I)V", this, new Object[]{holder, position}) == null) {
                        ViewUtils.setText(holder.questionTitle, questions[position]);
                        // Only the selected row is fully opaque; every other row is drawn at 0.3
                        // alpha.
                        holder.questionTitle.setAlpha(position == ParentPasswordQuestionActivity.this.selectedIndex ? 1.0F : 0.3F);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onClick(View view) {
                                if (__fixer_ly06__ == null || __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                                    // Read at click time instead of using the bound position, so
                                    // it reflects where the row is now.
                                    int clickedPosition = holder.getAdapterPosition();
                                    // Remember the answer typed for the question being left
                                    ParentPasswordQuestionActivity.this.savedAnswers.put(ParentPasswordQuestionActivity.this.selectedIndex, ParentPasswordQuestionActivity.this.answerInput.getText().toString());
                                    // Tapping the already selected row keeps its text: it was just
                                    // stored under selectedIndex and is read back below.
                                    if (clickedPosition != ParentPasswordQuestionActivity.this.selectedIndex && !TextUtils.isEmpty(ParentPasswordQuestionActivity.this.answerInput.getText())) {
                                        ParentPasswordQuestionActivity.this.answerInput.setText("");
                                    }

                                    ViewUtils.setText(ParentPasswordQuestionActivity.this.questionText, questions[clickedPosition]);
                                    ViewUtils.setViewVisibility(ParentPasswordQuestionActivity.this.questionList, View.GONE);
                                    ParentPasswordQuestionActivity.this.rotateArrow(ParentPasswordQuestionActivity.this.arrowIcon, true);
                                    // Null when nothing was typed for that question yet; the field
                                    // is then emptied and the cursor goes to 0. For example, type
                                    // abc for question 2, switch to 4, then back to 2, and abc
                                    // returns with the cursor at 3.
                                    String restoredAnswer = (String) ParentPasswordQuestionActivity.this.savedAnswers.get(clickedPosition);
                                    ParentPasswordQuestionActivity.this.answerInput.setText(restoredAnswer);
                                    ParentPasswordQuestionActivity.this.answerInput.setSelection(restoredAnswer != null ? restoredAnswer.length() : 0);
                                    // Updated last, so the put above stored the text under the
                                    // question being left rather than the new one.
                                    ParentPasswordQuestionActivity.this.selectedIndex = clickedPosition;
                                }

                            }
                        });
                    }

                }

                @Override
                public int getItemCount() {
                    if (__fixer_ly06__ != null) {
                        IFixer fixer = __fixer_ly06__;
                        Object[] args = new Object[0];
                        FixerResult result = fixer.fix("getItemCount", "()I", this, args);
                        if (result != null) {
                            return (Integer) result.value;
                        }
                    }

                    // One row per question in the array.
                    return questions.length;
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
                    // Bridges the untyped RecyclerView callbacks to the typed helpers. The cast in
                    // onBindViewHolder holds because holders come from createHolder.
                    return this.createHolder(group, viewType);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    this.bindHolder((ParentPasswordQuestionActivity.QuestionViewHolder) holder, position);
                }
            };
            // Attached right away; the click listener sets it again each time the list opens, to
            // refresh the highlight.
            this.questionList.setAdapter(this.questionAdapter);
        }
    }

    @Override
    protected View[] getDistanceViews() {
        if (__fixer_ly06__ != null) {
            IFixer fixer = __fixer_ly06__;
            Object[] args = new Object[0];
            FixerResult result = fixer.fix("c", "()[Landroid/view/View;", this, args);
            if (result != null) {
                return (View[]) result.value;
            }
        }

        // Only the answer input is reported to the base class through this hook.
        return new View[]{this.answerInput};
    }

    @Override
    public void onBackPressed() {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onBackPressed", "()V", this, new Object[0]) == null) {
            // With the list open, the first back press only collapses it, and a second press
            // leaves the screen.
            if (ViewUtils.isViewVisible(this.questionList)) {
                ViewUtils.setViewVisibility(this.questionList, View.GONE);
                this.rotateArrow(this.arrowIcon, true);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (__fixer_ly06__ != null) {
            IFixer fixer = __fixer_ly06__;
            Object[] args = new Object[]{event};
            FixerResult result = fixer.fix("dispatchTouchEvent", "(Landroid/view/MotionEvent;)Z", this, args);
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        // Collapse the question list when the user touches outside of it
        if (event.getAction() == MotionEvent.ACTION_DOWN && !this.isTouchInsideViews(event) && this.questionList.getVisibility() == View.VISIBLE) {
            ViewUtils.setViewVisibility(this.questionList, View.GONE);
            this.rotateArrow(this.arrowIcon, true);
        }

        // The event is still passed on, so the same touch that collapses the list also reaches
        // whatever was touched.
        return super.dispatchTouchEvent(event);
    }

    private boolean isTouchInsideViews(MotionEvent event) {
        if (__fixer_ly06__ != null) {
            IFixer fixer = __fixer_ly06__;
            Object[] args = new Object[]{event};
            FixerResult result = fixer.fix("a", "(Landroid/view/MotionEvent;)Z", this, args);
            if (result != null) {
                return (Boolean) result.value;
            }
        }

        // Touches on the list, the arrow or the question text count as inside, so they are left to
        // the click listener's toggle rather than collapsed here first.
        View[] views = new View[]{this.questionList, this.arrowIcon, this.questionText};
        int[] location = new int[2];
        for (View view : views) {
            if (view != null) {
                view.getLocationOnScreen(location);
                int left = location[0];
                int top = location[1];
                float x = event.getRawX();
                float y = event.getRawY();
                // Strict bounds in screen coordinates. For example, a view at left 100 with width
                // 50 accepts rawX from just above 100 to just below 150, and a touch exactly on an
                // edge counts as outside.
                if (x > left && x < left + view.getWidth() && y > top && y < top + view.getHeight()) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("afterTextChanged", "(Landroid/text/Editable;)V", this, new Object[]{editable}) == null) {
            if (this.commitButton != null) {
                // Full opacity when the field has any text, half opacity when it is empty or null.
                this.commitButton.setAlpha(editable != null && editable.toString().length() > 0 ? 1.0F : 0.5F);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    void rotateArrow(View view, boolean collapse) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;Z)V", this, new Object[]{view, collapse}) == null) {
            if (view != null) {
                // The rotation is relative: each call adds or removes 180 degrees from the current
                // angle, so the arrow's direction depends on every earlier call.
                view.setRotation(view.getRotation() + (float) (collapse ? 180 : -180));
            }
        }
    }

    private static class QuestionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled from the ts view of the inflated row and written by bindHolder.
         */
        TextView questionTitle;

        QuestionViewHolder(View view) {
            super(view);
            this.questionTitle = (TextView) view.findViewById(R.id.ts);
        }
    }
}
