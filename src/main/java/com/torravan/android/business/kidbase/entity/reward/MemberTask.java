/*
 * Holds one member task copied from its protobuf form: a completion flag, a title, two schema
 * strings, a task type and a VipReward. fillFromPb does the copy unless the static IFixer answers
 * the call first.
 */
package com.torravan.android.business.kidbase.entity.reward;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;

public class MemberTask {
    private static volatile IFixer __fixer_ly06__;
    public boolean finished;
    public VipReward reward;
    public String schema;
    public String schemaTitle;
    public int taskType;
    public String title;

    /**
     * memberTask must not be null, and neither may its reward, since both are read directly; each
     * call wraps the reward in a fresh VipReward.
     */
    public void fillFromPb(Api.MemberTask memberTask) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$MemberTask;)V", this, new Object[]{memberTask}) == null) {
            VipReward vipReward = new VipReward();
            vipReward.fillFromPb(memberTask.reward);
            this.reward = vipReward;
            this.finished = memberTask.finished;
            this.schema = memberTask.schema;
            this.schemaTitle = memberTask.schemaTitle;
            this.title = memberTask.title;
            this.taskType = memberTask.taskType;
        }
    }
}
