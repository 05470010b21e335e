package com.torravan.android.business.kidbase.entity.pb;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Container for the response messages; each nested class maps one protobuf message onto public
 * fields and does its own wire encoding.
 */
public interface Api {

    /**
     * Field 1 holds a single BaseResponse and field 2 holds repeated BusinessActivity entries.
     * Both are length-delimited messages on the wire.
     */
    public static final class GetBusinessActivityResponse extends
            MessageNano {

        /**
         * Optional hook checked at the top of every method. When it is set and returns a non-null
         * result, that result replaces the method body entirely.
         */
        private static volatile IFixer __fixer_ly06__;
        /**
         * Volatile so that the array published inside the locked block is seen fully built by
         * threads that read it without the lock.
         */
        private static volatile GetBusinessActivityResponse[] _emptyArray;
        public static GetBusinessActivityResponse[] emptyArray() {
            // Static method, so the hook gets null as the receiver. The descriptor string must
            // match this method's exact JVM signature.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetBusinessActivityResponse;", null, new Object[0]);
                if (result != null) {
                    return (GetBusinessActivityResponse[]) result.value;
                }
            }
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking on the shared nano lock makes all callers get the same
                // zero-length instance, created at most once.
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetBusinessActivityResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional base resp = 1;
        public Common.BaseResponse baseResp;

        // repeated array of business activity = 2;
        public BusinessActivity[] activity;

        /**
         * Calling clear() here means a new message starts with null singular fields and an empty,
         * non-null repeated array.
         */
        public GetBusinessActivityResponse() {
            clear();
        }

        /**
         * The returned value must be this same class, or the cast throws ClassCastException.
         */
        public GetBusinessActivityResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetBusinessActivityResponse;", this, new Object[0]);
                if (result != null) {
                    return (GetBusinessActivityResponse) result.value;
                }
            }
            baseResp = null;
            // A shared empty array instead of null, so callers can iterate without a null check.
            activity = BusinessActivity.emptyArray();
            // -1 marks the cached serialized size as stale. Any change to the fields must leave it
            // stale until the size is computed again.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            IFixer fixer = __fixer_ly06__;
            // Any non-null result ends the call here. Its value is ignored and nothing below is
            // written.
            if (fixer != null && fixer.fix("writeTo",
                    "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) != null) {
                return;
            }
            // Fields are written in ascending field number. A null field is left out of the output
            // entirely.
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.activity != null && this.activity.length > 0) {
                for (int i = 0; i < this.activity.length; i++) {
                    BusinessActivity element = this.activity[i];
                    // Null entries in the array are skipped. The size calculation skips them too,
                    // so the length prefix still matches the bytes written.
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Lets the base class add its own output after the known fields.
            super.writeTo(output);
        }

        /**
         * Must count exactly what writeTo emits. A mismatch corrupts the length prefix when this
         * message is nested in another.
         */
        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    // The hook's value must be a non-null Integer, or unboxing throws.
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.baseResp);
            }
            if (this.activity != null && this.activity.length > 0) {
                for (int i = 0; i < this.activity.length; i++) {
                    BusinessActivity element = this.activity[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public GetBusinessActivityResponse mergeFrom(
                CodedInputByteBufferNano input) {
            // Reads tag after tag until the input ends. Values are merged into this instance
            // instead of replacing it.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetBusinessActivityResponse;", this, new Object[]{input});
                if (result != null) {
                    return (GetBusinessActivityResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the end of the input, or of this message's length-limited
                    // region.
                    case 0:
                        return this;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). If the field appears again,
                    // it merges into the existing message instead of replacing it.
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    // Tag 18 is field 2 with wire type 2. A run of consecutive entries with this
                    // tag is read in one pass.
                    case 18: {
                        // Counts the consecutive entries with tag 18 ahead, including the current
                        // one, without consuming them.
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        // New entries are appended after the existing ones, so runs split by other
                        // fields add up. For example, 2 existing entries plus a run of 3 gives an
                        // array of 5.
                        int i = this.activity == null ? 0 : this.activity.length;
                        BusinessActivity[] newArray = new BusinessActivity[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.activity, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by readTag(), which consumes
                        // the next entry's repeated tag. In the 5-element example, indices 2 and 3
                        // go through this loop.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new BusinessActivity();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // The last element is read without consuming a tag, because the next loop
                        // iteration reads whatever tag follows the run.
                        newArray[i] = new BusinessActivity();
                        input.readMessage(newArray[i]);
                        this.activity = newArray;
                        break;
                    }
                    // Unknown tags are skipped. A false result, such as an end-group tag, stops
                    // parsing and returns what was read so far.
                    default:
                        if (!WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * Parses a fresh instance from the whole array, using MessageNano's byte-array entry
         * point.
         */
        public static GetBusinessActivityResponse parseFrom(
                byte[] data) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetBusinessActivityResponse;", null, new Object[]{data});
                if (result != null) {
                    return (GetBusinessActivityResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new GetBusinessActivityResponse(), data);
        }

        /**
         * Reads from the current position of a stream the caller already holds, until tag 0 or an
         * end-group tag.
         */
        public static GetBusinessActivityResponse parseFrom(
                CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetBusinessActivityResponse;", null, new Object[]{input});
                if (result != null) {
                    return (GetBusinessActivityResponse) result.value;
                }
            }
            return new GetBusinessActivityResponse().mergeFrom(input);
        }
    }

    /**
     * Field 1 holds the base response, field 2 holds repeated episodes and field 3 holds paging.
     * All three are length-delimited messages.
     */
    public static final class GetEpisodesResponse extends MessageNano {

        private static volatile IFixer __fixer_ly06__;
        /**
         * Volatile for the same reason as the other lazily built empty arrays: the array must be
         * seen fully built without the lock.
         */
        private static volatile GetEpisodesResponse[] _emptyArray;
        public static GetEpisodesResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetEpisodesResponse;", null, new Object[0]);
                if (result != null) {
                    return (GetEpisodesResponse[]) result.value;
                }
            }
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetEpisodesResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional base resp = 1;
        public Common.BaseResponse baseResp;

        // repeated episodes = 2;
        public LvideoCommon.Episode[] episode;

        // optional paging = 3;
        public Paging paging;

        public GetEpisodesResponse() {
            clear();
        }

        public GetEpisodesResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetEpisodesResponse;", this, new Object[0]);
                if (result != null) {
                    return (GetEpisodesResponse) result.value;
                }
            }
            baseResp = null;
            episode = LvideoCommon.Episode.emptyArray();
            paging = null;
            // Marks the cached size as stale after the reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo",
                    "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) != null) {
                return;
            }
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.episode != null && this.episode.length > 0) {
                for (int i = 0; i < this.episode.length; i++) {
                    LvideoCommon.Episode element = this.episode[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Paging is written after the episodes to keep field order ascending.
            if (this.paging != null) {
                output.writeMessage(3, this.paging);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.baseResp);
            }
            if (this.episode != null && this.episode.length > 0) {
                for (int i = 0; i < this.episode.length; i++) {
                    LvideoCommon.Episode element = this.episode[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(2, element);
                    }
                }
            }
            if (this.paging != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(3, this.paging);
            }
            return size;
        }

        @Override
        public GetEpisodesResponse mergeFrom(
                CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetEpisodesResponse;", this, new Object[]{input});
                if (result != null) {
                    return (GetEpisodesResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    // Tag 18 is field 2, the repeated episodes. The same append-and-run reading
                    // applies as for the other repeated fields.
                    case 18: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 18);
                        int i = this.episode == null ? 0 : this.episode.length;
                        LvideoCommon.Episode[] newArray = new LvideoCommon.Episode[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.episode, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LvideoCommon.Episode();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new LvideoCommon.Episode();
                        input.readMessage(newArray[i]);
                        this.episode = newArray;
                        break;
                    }
                    // Tag 26 is field 3 with wire type 2 (3 << 3 | 2). A repeated paging field
                    // merges into the existing one.
                    case 26: {
                        if (this.paging == null) {
                            this.paging = new Paging();
                        }
                        input.readMessage(this.paging);
                        break;
                    }
                    default:
                        if (!WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GetEpisodesResponse parseFrom(
                byte[] data) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetEpisodesResponse;", null, new Object[]{data});
                if (result != null) {
                    return (GetEpisodesResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new GetEpisodesResponse(), data);
        }

        public static GetEpisodesResponse parseFrom(
                CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetEpisodesResponse;", null, new Object[]{input});
                if (result != null) {
                    return (GetEpisodesResponse) result.value;
                }
            }
            return new GetEpisodesResponse().mergeFrom(input);
        }
    }

    /**
     * Field 1 holds the base response, field 2 the subject, field 3 repeated cells and field 4
     * paging. All are length-delimited messages.
     */
    public static final class GetSubjectResponse extends MessageNano {

        private static volatile IFixer __fixer_ly06__;
        private static volatile GetSubjectResponse[] _emptyArray;
        public static GetSubjectResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSubjectResponse;", null, new Object[0]);
                if (result != null) {
                    return (GetSubjectResponse[]) result.value;
                }
            }
            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSubjectResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        // optional base resp = 1;
        public Common.BaseResponse baseResp;

        // optional subject = 2;
        public Subject subject;

        // repeated cell = 3;
        public SubjectCell[] cell;

        // optional paging = 4;
        public Paging paging;

        public GetSubjectResponse() {
            clear();
        }

        public GetSubjectResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSubjectResponse;", this, new Object[0]);
                if (result != null) {
                    return (GetSubjectResponse) result.value;
                }
            }
            baseResp = null;
            subject = null;
            cell = SubjectCell.emptyArray();
            paging = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws java.io.IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo",
                    "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) != null) {
                return;
            }
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.subject != null) {
                output.writeMessage(2, this.subject);
            }
            if (this.cell != null && this.cell.length > 0) {
                for (int i = 0; i < this.cell.length; i++) {
                    SubjectCell element = this.cell[i];
                    if (element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }
            if (this.paging != null) {
                output.writeMessage(4, this.paging);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(1, this.baseResp);
            }
            if (this.subject != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(2, this.subject);
            }
            if (this.cell != null && this.cell.length > 0) {
                for (int i = 0; i < this.cell.length; i++) {
                    SubjectCell element = this.cell[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano
                                .computeMessageSize(3, element);
                    }
                }
            }
            if (this.paging != null) {
                size += CodedOutputByteBufferNano
                        .computeMessageSize(4, this.paging);
            }
            return size;
        }

        @Override
        public GetSubjectResponse mergeFrom(
                CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSubjectResponse;", this, new Object[]{input});
                if (result != null) {
                    return (GetSubjectResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10: {
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    }
                    // Tag 18 here is the singular subject, not a repeated field, so further
                    // occurrences merge into a single instance.
                    case 18: {
                        if (this.subject == null) {
                            this.subject = new Subject();
                        }
                        input.readMessage(this.subject);
                        break;
                    }
                    // Tag 26 is field 3, the repeated cells. Entries are appended to any cells
                    // already held.
                    case 26: {
                        int arrayLength = WireFormatNano
                                .getRepeatedFieldArrayLength(input, 26);
                        int i = this.cell == null ? 0 : this.cell.length;
                        SubjectCell[] newArray = new SubjectCell[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(this.cell, 0, newArray, 0, i);
                        }
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new SubjectCell();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        newArray[i] = new SubjectCell();
                        input.readMessage(newArray[i]);
                        this.cell = newArray;
                        break;
                    }
                    // Tag 34 is field 4 with wire type 2 (4 << 3 | 2).
                    case 34: {
                        if (this.paging == null) {
                            this.paging = new Paging();
                        }
                        input.readMessage(this.paging);
                        break;
                    }
                    default:
                        if (!WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GetSubjectResponse parseFrom(
                byte[] data) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSubjectResponse;", null, new Object[]{data});
                if (result != null) {
                    return (GetSubjectResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new GetSubjectResponse(), data);
        }

        public static GetSubjectResponse parseFrom(
                CodedInputByteBufferNano input) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSubjectResponse;", null, new Object[]{input});
                if (result != null) {
                    return (GetSubjectResponse) result.value;
                }
            }
            return new GetSubjectResponse().mergeFrom(input);
        }
    }

}
