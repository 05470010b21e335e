package com.torravan.android.business.kidbase.entity.pb;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Api {

    final class GetHomePagePopupsResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__ = null;
        private static volatile GetHomePagePopupsResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public HomePagePopup[] homePagePopups;

        public static GetHomePagePopupsResponse[] emptyArray() {
            // If a fixer is installed and returns a result, its value is returned in place of the
            // body below; a null result falls through to the normal code.
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHomePagePopupsResponse;", null, new Object[0]);
                if (fix != null) {
                    return (GetHomePagePopupsResponse[]) fix.value;
                }
            }
            // Double-checked lazy creation under the shared nano lock. The field is volatile so
            // other threads see the array only once it is assigned. All callers share this one
            // zero-length instance.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetHomePagePopupsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetHomePagePopupsResponse() {
            clear();
        }

        public GetHomePagePopupsResponse clear() {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHomePagePopupsResponse;", this, new Object[0]);
                if (fix != null) {
                    return (GetHomePagePopupsResponse) fix.value;
                }
            }
            this.baseResp = null;
            // The shared empty array rather than null, so mergeFrom starts from length 0 and
            // writeTo has nothing to emit.
            this.homePagePopups = HomePagePopup.emptyArray();
            // -1 marks the cached size as stale, so the next size query recomputes it from the
            // fields just reset.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A non-null fixer result skips the whole write, so nothing from this method reaches
            // the output.
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                // A null baseResp is left off the wire.
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.homePagePopups != null && this.homePagePopups.length > 0) {
                    for (int i = 0; i < this.homePagePopups.length; i++) {
                        HomePagePopup element = this.homePagePopups[i];
                        if (element != null) {
                            output.writeMessage(2, element);
                        }
                    }
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Must test exactly the same conditions as writeTo, or the computed size disagrees
            // with the bytes actually written.
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.homePagePopups != null && this.homePagePopups.length > 0) {
                for (int i = 0; i < this.homePagePopups.length; i++) {
                    HomePagePopup element = this.homePagePopups[i];
                    // Null entries are skipped here and in writeTo alike, so they are gone after a
                    // round trip.
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        public GetHomePagePopupsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHomePagePopupsResponse;", this, new Object[]{input});
                if (fix != null) {
                    return (GetHomePagePopupsResponse) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Tag 10 is field 1 with wire type 2, (1 << 3) | 2, and tag 18 is field 2 the
                    // same way. The same field number sent with another wire type does not match
                    // and is skipped as unknown.
                    if (tag != 10) {
                        if (tag != 18) {
                            // Unknown fields are skipped so that added fields do not break
                            // parsing. A false result means an end-group tag, which ends this
                            // message.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // Counts the tag-18 entries that follow back to back, starting with
                            // the one just read, so a single allocation covers the whole run. With
                            // 2 popups already held and 3 consecutive entries on the wire, the new
                            // array has 5 slots and slots 2 to 4 are filled here.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            HomePagePopup[] current = this.homePagePopups;
                            int length = current == null ? 0 : current.length;
                            // Repeated entries are appended, never replaced, so merging two inputs
                            // into one message keeps the popups from both.
                            HomePagePopup[] popups = new HomePagePopup[(arrayLength + length)];
                            if (length != 0) {
                                System.arraycopy(this.homePagePopups, 0, popups, 0, length);
                            }
                            // Every entry but the last is followed by readTag, which consumes the
                            // next tag 18 that the count already saw. The last entry is not, so
                            // the outer loop reads whatever tag comes after the run; one more
                            // readTag here would swallow the next field.
                            while (length < popups.length - 1) {
                                popups[length] = new HomePagePopup();
                                input.readMessage(popups[length]);
                                input.readTag();
                                length++;
                            }
                            popups[length] = new HomePagePopup();
                            input.readMessage(popups[length]);
                            this.homePagePopups = popups;
                        }
                    } else {
                        // A second baseResp on the wire is merged into the existing object instead
                        // of replacing it.
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(this.baseResp);
                    }
                } else {
                    // Tag 0 means the input is used up.
                    return this;
                }
            }
        }

        public static GetHomePagePopupsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHomePagePopupsResponse;", null, new Object[]{data});
                if (fix != null) {
                    return (GetHomePagePopupsResponse) fix.value;
                }
            }
            // Parse errors in data are reported as InvalidProtocolBufferNanoException.
            return (GetHomePagePopupsResponse) MessageNano.mergeFrom(new GetHomePagePopupsResponse(), data);
        }

        public static GetHomePagePopupsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHomePagePopupsResponse;", null, new Object[]{input});
                if (fix != null) {
                    return (GetHomePagePopupsResponse) fix.value;
                }
            }
            // Parses into a fresh instance, so nothing from an earlier parse carries over.
            return new GetHomePagePopupsResponse().mergeFrom(input);
        }
    }

    /**
     * One popup entry: id is field 1 as int64, imageUrl field 2 and jumpSchema field 3 as strings.
     */
    final class HomePagePopup extends MessageNano {
        private static volatile IFixer __fixer_ly06__ = null;
        private static volatile HomePagePopup[] _emptyArray;
        public long id;
        public String imageUrl;
        public String jumpSchema;

        public static HomePagePopup[] emptyArray() {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$HomePagePopup;", null, new Object[0]);
                if (fix != null) {
                    return (HomePagePopup[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HomePagePopup[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HomePagePopup() {
            clear();
        }

        public HomePagePopup clear() {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$HomePagePopup;", this, new Object[0]);
                if (fix != null) {
                    return (HomePagePopup) fix.value;
                }
            }
            this.id = 0;
            // Strings start as "" and must never be null: writeTo and computeSerializedSize call
            // equals on them and would throw NullPointerException.
            this.imageUrl = "";
            this.jumpSchema = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                long popupId = this.id;
                // A zero id, like an empty string below, is left off the wire, so after a round
                // trip it cannot be told apart from one never set.
                if (popupId != 0) {
                    output.writeInt64(1, popupId);
                }
                if (!this.imageUrl.equals("")) {
                    output.writeString(2, this.imageUrl);
                }
                if (!this.jumpSchema.equals("")) {
                    output.writeString(3, this.jumpSchema);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            long popupId = this.id;
            if (popupId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, popupId);
            }
            if (!this.imageUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.imageUrl);
            }
            // Mirrors the three conditions in writeTo; changing one without the other breaks the
            // size match.
            return !this.jumpSchema.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(3, this.jumpSchema) : size;
        }

        public HomePagePopup mergeFrom(CodedInputByteBufferNano input) throws IOException {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HomePagePopup;", this, new Object[]{input});
                if (fix != null) {
                    return (HomePagePopup) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Tag 8 is field 1 as a varint, (1 << 3) | 0; tags 18 and 26 are fields 2 and
                    // 3 as length-delimited strings. A field seen twice overwrites the earlier
                    // value, so the last one wins.
                    if (tag != 8) {
                        if (tag != 18) {
                            if (tag != 26) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                this.jumpSchema = input.readString();
                            }
                        } else {
                            this.imageUrl = input.readString();
                        }
                    } else {
                        this.id = input.readInt64();
                    }
                } else {
                    return this;
                }
            }
        }

        public static HomePagePopup parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$HomePagePopup;", null, new Object[]{data});
                if (fix != null) {
                    return (HomePagePopup) fix.value;
                }
            }
            return (HomePagePopup) MessageNano.mergeFrom(new HomePagePopup(), data);
        }

        public static HomePagePopup parseFrom(CodedInputByteBufferNano input) throws IOException {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HomePagePopup;", null, new Object[]{input});
                if (fix != null) {
                    return (HomePagePopup) fix.value;
                }
            }
            return new HomePagePopup().mergeFrom(input);
        }
    }

    /**
     * baseResp is field 1 as an embedded message and shareLink field 2 as a string.
     */
    final class UploadUgcVideoResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__ = null;
        private static volatile UploadUgcVideoResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public String shareLink;

        public static UploadUgcVideoResponse[] emptyArray() {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$UploadUgcVideoResponse;", null, new Object[0]);
                if (fix != null) {
                    return (UploadUgcVideoResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UploadUgcVideoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UploadUgcVideoResponse() {
            clear();
        }

        public UploadUgcVideoResponse clear() {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$UploadUgcVideoResponse;", this, new Object[0]);
                if (fix != null) {
                    return (UploadUgcVideoResponse) fix.value;
                }
            }
            this.baseResp = null;
            // Must stay non-null; writeTo and computeSerializedSize call equals on it.
            this.shareLink = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (!this.shareLink.equals("")) {
                    output.writeString(2, this.shareLink);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            // Same conditions as writeTo, in the same order.
            return !this.shareLink.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, this.shareLink) : size;
        }

        public UploadUgcVideoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UploadUgcVideoResponse;", this, new Object[]{input});
                if (fix != null) {
                    return (UploadUgcVideoResponse) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Tag 10 is field 1 as an embedded message, tag 18 field 2 as a string.
                    if (tag != 10) {
                        if (tag != 18) {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.shareLink = input.readString();
                        }
                    } else {
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(this.baseResp);
                    }
                } else {
                    return this;
                }
            }
        }

        public static UploadUgcVideoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$UploadUgcVideoResponse;", null, new Object[]{data});
                if (fix != null) {
                    return (UploadUgcVideoResponse) fix.value;
                }
            }
            return (UploadUgcVideoResponse) MessageNano.mergeFrom(new UploadUgcVideoResponse(), data);
        }

        public static UploadUgcVideoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UploadUgcVideoResponse;", null, new Object[]{input});
                if (fix != null) {
                    return (UploadUgcVideoResponse) fix.value;
                }
            }
            return new UploadUgcVideoResponse().mergeFrom(input);
        }
    }

    /**
     * vid is field 1 as a string, childId field 2 as int64 and sourceType field 3 as int32.
     */
    final class UploadUgcVideoRequest extends MessageNano {
        private static volatile IFixer __fixer_ly06__ = null;
        private static volatile UploadUgcVideoRequest[] _emptyArray;
        public long childId;
        public int sourceType;
        public String vid;

        public static UploadUgcVideoRequest[] emptyArray() {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$UploadUgcVideoRequest;", null, new Object[0]);
                if (fix != null) {
                    return (UploadUgcVideoRequest[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UploadUgcVideoRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UploadUgcVideoRequest() {
            clear();
        }

        public UploadUgcVideoRequest clear() {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$UploadUgcVideoRequest;", this, new Object[0]);
                if (fix != null) {
                    return (UploadUgcVideoRequest) fix.value;
                }
            }
            // Must stay non-null; writeTo and computeSerializedSize call equals on it.
            this.vid = "";
            this.childId = 0;
            this.sourceType = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (!this.vid.equals("")) {
                    output.writeString(1, this.vid);
                }
                long child = this.childId;
                if (child != 0) {
                    output.writeInt64(2, child);
                }
                int source = this.sourceType;
                // A zero sourceType is left off the wire, so a reader sees it as unset, which also
                // reads back as 0.
                if (source != 0) {
                    output.writeInt32(3, source);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (!this.vid.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.vid);
            }
            long child = this.childId;
            if (child != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, child);
            }
            int source = this.sourceType;
            // Mirrors writeTo; a value written there but not counted here breaks the size match.
            return source != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(3, source) : size;
        }

        public UploadUgcVideoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UploadUgcVideoRequest;", this, new Object[]{input});
                if (fix != null) {
                    return (UploadUgcVideoRequest) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 10) {
                        // Tag 10 is field 1 as a string, tag 16 field 2 as a varint, tag 24 field
                        // 3 as a varint.
                        if (tag != 16) {
                            if (tag != 24) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // The varint is consumed even when the value is not kept, so
                                // parsing stays aligned. A value other than 0, 1 or 2 leaves
                                // sourceType as it was, 0 on a fresh message.
                                int value = input.readInt32();
                                // Only known source types are accepted; others are skipped
                                if (value == 0 || value == 1 || value == 2) {
                                    this.sourceType = value;
                                }
                            }
                        } else {
                            this.childId = input.readInt64();
                        }
                    } else {
                        this.vid = input.readString();
                    }
                } else {
                    return this;
                }
            }
        }

        public static UploadUgcVideoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$UploadUgcVideoRequest;", null, new Object[]{data});
                if (fix != null) {
                    return (UploadUgcVideoRequest) fix.value;
                }
            }
            return (UploadUgcVideoRequest) MessageNano.mergeFrom(new UploadUgcVideoRequest(), data);
        }

        public static UploadUgcVideoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            if (__fixer_ly06__ != null) {
                FixerResult fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UploadUgcVideoRequest;", null, new Object[]{input});
                if (fix != null) {
                    return (UploadUgcVideoRequest) fix.value;
                }
            }
            // Parses into a fresh instance, so fields start from the values set in clear.
            return new UploadUgcVideoRequest().mergeFrom(input);
        }
    }
}
