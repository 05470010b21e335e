/*
 * Lets the user tick up to three report reasons for an episode and send them. setFullscreen finds
 * the three check views and binds clicks. onClick toggles a check, dismisses, or on submit sets
 * submitted, dismisses and calls submitReport. submitReport turns the ticked boxes into
 * comma-separated ids and names, posts a gzip JSON report on a BackgroundTask when an episode is
 * present, and logs commit_report. dismiss logs exit_report only when nothing was submitted, and
 * the two flags stay set until resetState.
 */
package com.torravan.android.business.kidbase.kidcommon.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.dratafen.base.common.utility.NetworkUtils;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.kidcommon.ui.CheckImageView;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.commonbase.api.ApiPaths;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import org.json.JSONObject;

public final class ReportDialog extends AbsAnimationDialog implements View.OnClickListener {
    private static volatile IFixer __fixer_ly06__;
    private View container;
    private CheckImageView checkOne;
    private CheckImageView checkTwo;
    private CheckImageView checkThree;
    private String reason;
    private String logPb;
    /**
     * May be null; then submitReport sends no request and logs no commit event, even though it
     * still shows the toast.
     */
    final AlbumVideoInfo episode;
    /**
     * Set only by submitReport when at least one box was ticked; cleared only by resetState.
     */
    private boolean hasSelection;
    /**
     * Set by the submit branch before dismiss runs, which is how dismiss tells a submit apart from
     * a plain close.
     */
    private boolean submitted;

    public boolean isSubmitted() {
        return this.submitted;
    }

    public void resetState() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("e", "()V", this, new Object[0]);
            if (fix != null) {
                return;
            }
        }
        // Clears both flags; the check views keep whatever state they have.
        this.submitted = false;
        this.hasSelection = false;
    }

    public boolean hasSelection() {
        return this.hasSelection;
    }

    public ReportDialog(Activity activity, AlbumVideoInfo episode) {
        super(activity, AnimType.SCALE);
        this.episode = episode;
    }

    @Override
    protected View getContentView() {
        return this.container;
    }

    @Override
    protected void setFullscreen() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("c", "()V", this, new Object[0]);
            if (fix != null) {
                return;
            }
        }
        super.setFullscreen();
        this.container = findView(R.id.tz);
        this.checkOne = (CheckImageView) findView(R.id.u2);
        this.checkTwo = (CheckImageView) findView(R.id.u4);
        this.checkThree = (CheckImageView) findView(R.id.u6);
        // ty and u7 only dismiss, tx submits, and u1, u3 and u5 toggle the three checks, matching
        // the branches in onClick.
        bindClick(R.id.ty, this);
        bindClick(R.id.u7, this);
        bindClick(R.id.tx, this);
        bindClick(R.id.u1, this);
        bindClick(R.id.u3, this);
        bindClick(R.id.u5, this);
        // The check views' own ids match no branch in onClick, so clicks on them run nothing here.
        bindClick(this.checkOne, this);
        bindClick(this.checkTwo, this);
        bindClick(this.checkThree, this);
        this.checkOne.setTag(false);
        this.checkTwo.setTag(false);
        this.checkThree.setTag(false);
    }

    @Override
    public void onClick(View view) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view});
            if (fix != null) {
                return;
            }
        }
        int id = view.getId();
        if (id == R.id.u7 || id == R.id.ty) {
            dismiss();
        } else if (id == R.id.tx) {
            // Has to be set before dismiss, otherwise dismiss would log exit_report for a
            // submitted report.
            this.submitted = true;
            dismiss();
            // Runs after dismiss and reads the check states from the view fields, which are still
            // held.
            submitReport();
        } else if (id == R.id.u1) {
            this.checkOne.toggle();
        } else if (id == R.id.u3) {
            this.checkTwo.toggle();
        } else if (id == R.id.u5) {
            this.checkThree.toggle();
        }
    }

    @Override
    public void dismiss() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("dismiss", "()V", this, new Object[0]);
            if (fix != null) {
                return;
            }
        }
        super.dismiss();
        // Runs after the base dismiss; logPb is whatever setReportParams last stored, possibly
        // null.
        if (!this.submitted) {
            AppLog2.logParams("exit_report", "log_pb", this.logPb);
        }
    }

    public void setReportParams(String reportReason, String reportLogPb) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{reportReason, reportLogPb});
            if (fix != null) {
                return;
            }
        }
        this.reason = reportReason;
        this.logPb = reportLogPb;
    }

    private void submitReport() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("g", "()V", this, new Object[0]);
            if (fix != null) {
                return;
            }
        }
        boolean firstChecked = this.checkOne.isChecked();
        boolean secondChecked = this.checkTwo.isChecked();
        boolean thirdChecked = this.checkThree.isChecked();
        // With no box ticked only a commit_report with an empty reason is logged; there is no
        // toast or request, and hasSelection is left as it was.
        if (firstChecked || secondChecked || thirdChecked) {
            this.hasSelection = true;
            ToastUtils.showResourceDefault((Context) this.activity, R.string.gb);
            // Selected reason ids and their display names, comma separated
            StringBuilder reasonIds = new StringBuilder();
            StringBuilder reasonNames = new StringBuilder();
            // A comma is added only when the builder already holds an id, so ticking the first and
            // third boxes gives ids "0,2" and the two matching names joined by a comma.
            if (firstChecked) {
                reasonIds.append(0);
                reasonNames.append(this.activity.getString(R.string.gc));
            }
            if (secondChecked) {
                if (reasonIds.length() != 0) {
                    reasonIds.append(",");
                    reasonNames.append(",");
                }
                reasonIds.append(1);
                reasonNames.append(this.activity.getString(R.string.gd));
            }
            if (thirdChecked) {
                if (reasonIds.length() != 0) {
                    reasonIds.append(",");
                    reasonNames.append(",");
                }
                reasonIds.append(2);
                reasonNames.append(this.activity.getString(R.string.ge));
            }
            // The builders are not changed after this point, so the background task and the log
            // call below read the same strings.
            if (this.episode != null) {
                // Posts the report off the main thread
                new BackgroundTask() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void run() {
                        IFixer fixer1 = __fixer_ly06__;
                        if (fixer1 != null) {
                            FixerResult fix = fixer1.fix("run", "()V", this, new Object[0]);
                            if (fix != null) {
                                return;
                            }
                        }
                        // group_id and item_id both carry the episode id; the other fields are
                        // fixed strings apart from the two reason lists.
                        JSONObject params = new JSONObject();
                        try {
                            params.put("group_id", ReportDialog.this.episode.getEpisodeId());
                            params.put("item_id", ReportDialog.this.episode.getEpisodeId());
                            params.put("app_name", "video_kids");
                            params.put("content_type", "ugc_video");
                            params.put("report_from", "feed");
                            params.put("report_type_id", reasonIds.toString());
                            params.put("report_type_name", reasonNames.toString());
                            // The JSON text is sent as bytes with gzip compression and a JSON
                            // content type; any exception while building or sending is caught
                            // inside the task.
                            NetworkStateManager.requestCompressed(-1, ApiPaths.feedbackReportJsonPath, params.toString().getBytes(), NetworkUtils.CompressType.GZIP, "application/json; charset=utf-8");
                        } catch (Exception unused) {
                        }
                    }
                }.start();
                // Logged right after the task starts, without waiting for the request to finish.
                AppLog2.logJson("commit_report", JsonUtils.pairsToJson("reason", reasonIds.toString(), "log_pb", this.logPb));
            }
        } else {
            AppLog2.logJson("commit_report", JsonUtils.pairsToJson("reason", "", "log_pb", this.logPb));
        }
    }

    @Override
    protected int hasDecorView() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "()I", this, new Object[0]);
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // Layout resource id returned when the fixer hook does not supply one.
        return R.layout.en;
    }
}
