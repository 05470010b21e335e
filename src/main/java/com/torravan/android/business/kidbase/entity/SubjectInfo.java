/*
 * Builds a subject page from an Api.GetSubjectResponse: parseFromPb checks the response, copies
 * the subject's id and title through parseSubject, converts each cell into a SubjectCellInfo
 * through parseCells, then takes the prev and next maps from the paging block. parseSubject relies
 * on parseFromPb having rejected a null subject first.
 */
package com.torravan.android.business.kidbase.entity;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;

import java.util.Map;

public class SubjectInfo {
    // Hot-fix hook; when set, it may take over a method's result
    private static volatile IFixer __fixer_ly06__;
    public long id;
    public String title;
    public SubjectCellInfo[] cells;
    public Map<String, String> prev;
    public Map<String, String> next;

    public void parseFromPb(Api.GetSubjectResponse response) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSubjectResponse;)V", this,
                new Object[]{response}) != null) {
            return;
        }
        // All three must be present or nothing changes, so a response without cells keeps the
        // previous subject, cells and paging maps.
        if (response == null || response.subject == null || response.cell == null) {
            return;
        }
        parseSubject(response.subject);
        parseCells(response.cell);
        // A missing paging block leaves prev and next null.
        prev = response.paging != null ? response.paging.prev : null;
        next = response.paging != null ? response.paging.next : null;
    }

    private void parseCells(Api.SubjectCell[] cellList) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a",
                "([Lcom/torravan/android/business/kidbase/entity/pb/Api$SubjectCell;)V", this,
                new Object[]{cellList}) != null) {
            return;
        }
        if (cellList == null) {
            return;
        }
        // The new array replaces any earlier one with one entry per message cell in the same
        // order; an empty list gives an empty array.
        cells = new SubjectCellInfo[cellList.length];
        for (int index = 0; index < cellList.length; index++) {
            SubjectCellInfo cellInfo = new SubjectCellInfo();
            cellInfo.parseFromPb(cellList[index]);
            cells[index] = cellInfo;
        }
    }

    private void parseSubject(Api.Subject subject) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$Subject;)V",
                this, new Object[]{subject}) != null) {
            return;
        }
        // The only caller, parseFromPb, has already returned on a null subject, so it is
        // dereferenced directly.
        this.id = subject.id;
        this.title = subject.title;
    }
}
