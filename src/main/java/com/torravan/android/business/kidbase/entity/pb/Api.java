package com.torravan.android.business.kidbase.entity.pb;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;

import java.io.IOException;
import java.util.Map;
public interface Api {

    /**
     * Message with string fields 1 to 3 and int32 fields 4 and 5. Every field defaults to "" or 0,
     * and only non-default fields go on the wire.
     */
    final class UgcVideo extends MessageNano {
        private static volatile IFixer __fixer_ly06__;

        private static volatile UgcVideo[] _emptyArray;
        public static UgcVideo[] emptyArray() {
            // The volatile hook is read once into a local, so the null check and the call use the
            // same instance. A non-null result replaces the rest of the method with its value; a
            // null result runs the body below.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$UgcVideo;", null, new Object[0]);
                if (result != null) {
                    return (UgcVideo[]) result.value;
                }
            }
            // Double-checked lazy init. The volatile field lets later callers skip the lock once
            // it is set, and every caller gets the same shared zero-length array.
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UgcVideo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public
        String vid;
        public
        String url;
        public
        String poster;
        public
        int width;

        public
        int height;

        /**
         * clear sets the defaults that writeTo and computeSerializedSize rely on, so no string
         * field starts out null.
         */
        public UgcVideo() {
            clear();
        }

        public UgcVideo clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$UgcVideo;", this, new Object[0]);
                if (result != null) {
                    return (UgcVideo) result.value;
                }
            }
            vid = "";
            url = "";
            poster = "";
            width = 0;
            height = 0;
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it from the reset fields.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // Any non-null result means the hook handled the write, so nothing is written here.
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) != null) {
                return;
            }
            // Strings equal to "" and ints equal to 0 are not written, so a reader cannot tell a
            // default value from an absent one. String fields must not be null here, or equals
            // throws.
            if (!this.vid.equals("")) {
                output.writeString(1, this.vid);
            }
            if (!this.url.equals("")) {
                output.writeString(2, this.url);
            }
            if (!this.poster.equals("")) {
                output.writeString(3, this.poster);
            }
            if (this.width != 0) {
                output.writeInt32(4, this.width);
            }
            if (this.height != 0) {
                output.writeInt32(5, this.height);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                // The result value is unboxed from Integer, so a hook answering here must supply
                // one.
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            // Each condition here must match the one in writeTo, because this size is cached and
            // used to size the buffer for that write. A mismatch yields a truncated or overrun
            // message.
            int size = super.computeSerializedSize();
            if (!this.vid.equals("")) {
                // For example, vid "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in
                // all.
                size += CodedOutputByteBufferNano.computeStringSize(1, this.vid);
            }
            if (!this.url.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(2, this.url);
            }
            if (!this.poster.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.poster);
            }
            if (this.width != 0) {
                // A width of 640 costs 1 tag byte plus a 2-byte varint, 3 in all. A negative value
                // always takes a 10-byte varint.
                size += CodedOutputByteBufferNano
                        .computeInt32Size(4, this.width);
            }
            if (this.height != 0) {
                size += CodedOutputByteBufferNano
                        .computeInt32Size(5, this.height);
            }
            return size;
        }

        @Override
        public UgcVideo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UgcVideo;", this, new Object[]{
                        input});
                if (result != null) {
                    return (UgcVideo) result.value;
                }
            }
            // Nothing is cleared first, so fields absent from the input keep their current values.
            // A scalar field that occurs more than once takes the last value read.
            while (true) {
                int tag = input.readTag();
                // Tags are (field number << 3) | wire type. So 10, 18 and 26 are fields 1 to 3 as
                // length-delimited strings, and 32 and 40 are fields 4 and 5 as varints. A known
                // field number arriving with another wire type falls to the default branch and is
                // skipped, not read.
                switch (tag) {
                    // readTag returns 0 at the end of the input, which ends the merge.
                    case 0:
                        return this;
                    case 10:
                        this.vid = input.readString();
                        break;
                    case 18:
                        this.url = input.readString();
                        break;
                    case 26:
                        this.poster = input.readString();
                        break;
                    case 32:
                        this.width = input.readInt32();
                        break;
                    case 40:
                        this.height = input.readInt32();
                        break;
                    // Unknown fields are skipped, so data carrying extra fields still parses.
                    // parseUnknownField returns false only on an end-group tag, which ends this
                    // message.
                    default:
                        if (!WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        } else {
                            break;
                        }
                }
            }
        }

        public static UgcVideo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$UgcVideo;", null, new Object[]{data});
                if (result != null) {
                    return (UgcVideo) result.value;
                }
            }
            // Parsing starts from a fresh instance, so every field missing from the data holds its
            // default.
            return MessageNano.mergeFrom(new UgcVideo(), data);
        }

        public static UgcVideo parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UgcVideo;", null, new Object[]{input});
                if (result != null) {
                    return (UgcVideo) result.value;
                }
            }
            // A fresh instance is merged, so fields absent from the stream keep their defaults
            // rather than any earlier values.
            return new UgcVideo().mergeFrom(input);
        }
    }

    /**
     * Message embedding a UgcVideo as field 1, with title and description as string fields 2 and
     * 3.
     */
    final class ShareUgcVideo extends MessageNano {
        private static volatile IFixer __fixer_ly06__;

        private static volatile ShareUgcVideo[] _emptyArray;
        public static ShareUgcVideo[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$ShareUgcVideo;", null, new Object[0]);
                if (result != null) {
                    return (ShareUgcVideo[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ShareUgcVideo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public
        UgcVideo ugcVideo;

        public
        String title;
        public
        String description;

        public ShareUgcVideo() {
            clear();
        }

        public ShareUgcVideo clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$ShareUgcVideo;", this, new Object[0]);
                if (result != null) {
                    return (ShareUgcVideo) result.value;
                }
            }
            // null leaves the embedded message absent. Data without field 1 keeps it null after
            // parsing, so readers must check it.
            ugcVideo = null;
            title = "";
            description = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) != null) {
                return;
            }
            // A non-null but empty ugcVideo is still written, as a tag and a zero length (2
            // bytes). Only null omits the field.
            if (this.ugcVideo != null) {
                output.writeMessage(1, this.ugcVideo);
            }
            if (!this.title.equals("")) {
                output.writeString(2, this.title);
            }
            if (!this.description.equals("")) {
                output.writeString(3, this.description);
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
            if (this.ugcVideo != null) {
                // Mirrors the null check in writeTo. The embedded size includes its own length
                // prefix, so an empty UgcVideo adds 2.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.ugcVideo);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano
                        .computeStringSize(3, this.description);
            }
            return size;
        }

        @Override
        public ShareUgcVideo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$ShareUgcVideo;", this, new Object[]{
                        input});
                if (result != null) {
                    return (ShareUgcVideo) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // A later occurrence of field 1 is merged into the existing instance, not
                        // replaced, so its fields combine with the earlier ones.
                        if (this.ugcVideo == null) {
                            this.ugcVideo = new UgcVideo();
                        }
                        input.readMessage(this.ugcVideo);
                        break;
                    case 18:
                        this.title = input.readString();
                        break;
                    case 26:
                        this.description = input.readString();
                        break;
                    default:
                        if (!WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        } else {
                            break;
                        }
                }
            }
        }

        public static ShareUgcVideo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$ShareUgcVideo;", null, new Object[]{data});
                if (result != null) {
                    return (ShareUgcVideo) result.value;
                }
            }
            return MessageNano.mergeFrom(new ShareUgcVideo(), data);
        }

        public static ShareUgcVideo parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$ShareUgcVideo;", null, new Object[]{input});
                if (result != null) {
                    return (ShareUgcVideo) result.value;
                }
            }
            return new ShareUgcVideo().mergeFrom(input);
        }
    }

    /**
     * Message holding only an embedded UgcVideo as field 1.
     */
    final class ContestUgcVideo extends MessageNano {
        private static volatile IFixer __fixer_ly06__;

        private static volatile ContestUgcVideo[] _emptyArray;
        public static ContestUgcVideo[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$ContestUgcVideo;", null, new Object[0]);
                if (result != null) {
                    return (ContestUgcVideo[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ContestUgcVideo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public
        UgcVideo ugcVideo;

        public ContestUgcVideo() {
            clear();
        }

        public ContestUgcVideo clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$ContestUgcVideo;", this, new Object[0]);
                if (result != null) {
                    return (ContestUgcVideo) result.value;
                }
            }
            ugcVideo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) != null) {
                return;
            }
            if (this.ugcVideo != null) {
                output.writeMessage(1, this.ugcVideo);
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
            if (this.ugcVideo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.ugcVideo);
            }
            return size;
        }

        @Override
        public ContestUgcVideo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$ContestUgcVideo;", this, new Object[]{
                        input});
                if (result != null) {
                    return (ContestUgcVideo) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // As in ShareUgcVideo, repeated occurrences of field 1 merge into one
                        // UgcVideo instead of replacing it.
                        if (this.ugcVideo == null) {
                            this.ugcVideo = new UgcVideo();
                        }
                        input.readMessage(this.ugcVideo);
                        break;
                    default:
                        if (!WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        } else {
                            break;
                        }
                }
            }
        }

        public static ContestUgcVideo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$ContestUgcVideo;", null, new Object[]{data});
                if (result != null) {
                    return (ContestUgcVideo) result.value;
                }
            }
            return MessageNano.mergeFrom(new ContestUgcVideo(), data);
        }

        public static ContestUgcVideo parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$ContestUgcVideo;", null, new Object[]{input});
                if (result != null) {
                    return (ContestUgcVideo) result.value;
                }
            }
            return new ContestUgcVideo().mergeFrom(input);
        }
    }

    /**
     * Response with a BaseResponse as field 1 and a ShareUgcVideo as field 2. Either may be null
     * after parsing if the data omits it.
     */
    final class GetShareUgcVideoResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;

        private static volatile GetShareUgcVideoResponse[] _emptyArray;
        public static GetShareUgcVideoResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetShareUgcVideoResponse;", null, new Object[0]);
                if (result != null) {
                    return (GetShareUgcVideoResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (
                        InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetShareUgcVideoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public
        ShareUgcVideo shareUgcVideo;
        public
        Common.BaseResponse baseResp;

        public GetShareUgcVideoResponse() {
            clear();
        }

        public GetShareUgcVideoResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetShareUgcVideoResponse;", this, new Object[0]);
                if (result != null) {
                    return (GetShareUgcVideoResponse) result.value;
                }
            }
            baseResp = null;
            shareUgcVideo = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) != null) {
                return;
            }
            // Fields are written in ascending field-number order, so baseResp comes before
            // shareUgcVideo on the wire.
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            if (this.shareUgcVideo != null) {
                output.writeMessage(2, this.shareUgcVideo);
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.shareUgcVideo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.shareUgcVideo);
            }
            return size;
        }

        @Override
        public GetShareUgcVideoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetShareUgcVideoResponse;", this, new Object[]{
                        input});
                if (result != null) {
                    return (GetShareUgcVideoResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 10:
                        // The BaseResponse is created only when field 1 appears. Otherwise
                        // baseResp stays null, as clear left it.
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    case 18:
                        // Field 2 is handled the same way, merging repeated occurrences into one
                        // ShareUgcVideo.
                        if (this.shareUgcVideo == null) {
                            this.shareUgcVideo = new ShareUgcVideo();
                        }
                        input.readMessage(this.shareUgcVideo);
                        break;
                    default:
                        if (!WireFormatNano
                                .parseUnknownField(input, tag)) {
                            return this;
                        } else {
                            break;
                        }
                }
            }
        }

        public static GetShareUgcVideoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetShareUgcVideoResponse;", null, new Object[]{data});
                if (result != null) {
                    return (GetShareUgcVideoResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new GetShareUgcVideoResponse(), data);
        }

        public static GetShareUgcVideoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetShareUgcVideoResponse;", null, new Object[]{input});
                if (result != null) {
                    return (GetShareUgcVideoResponse) result.value;
                }
            }
            return new GetShareUgcVideoResponse().mergeFrom(input);
        }
    }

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

    /**
     * Nano protobuf message: field 1 baseResp, field 2 token, field 3 expiredAt. Because it is
     * declared inside an interface, it is implicitly public and static.
     */
    final class GetUgcVideoUploadTokenResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        public Common.BaseResponse baseResp;
        public String token;
        public long expiredAt;
        private static volatile GetUgcVideoUploadTokenResponse[] _emptyArray;
        public static GetUgcVideoUploadTokenResponse[] emptyArray() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            // When __fixer_ly06__ is set and returns a non-null result, its value is returned
            // instead of the shared array.
            if (iFixer != null && (fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUgcVideoUploadTokenResponse;", null, new Object[0])) != null) {
                return (GetUgcVideoUploadTokenResponse[]) fix.value;
            }
            // Double-checked lazy init. The field is volatile, and the lock is the one the nano
            // runtime shares across messages. A single zero-length array can be handed to every
            // caller because it has no elements to change.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUgcVideoUploadTokenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Starts from proto defaults: null baseResp, empty token, zero expiredAt.
         */
        public GetUgcVideoUploadTokenResponse() {
            clear();
        }

        public GetUgcVideoUploadTokenResponse clear() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            // When the fixer returns a non-null result, its value is returned and the fields are
            // left untouched.
            if (!(iFixer == null || (fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUgcVideoUploadTokenResponse;", this, new Object[0])) == null)) {
                return (GetUgcVideoUploadTokenResponse) fix.value;
            }
            this.baseResp = null;
            this.token = "";
            this.expiredAt = 0;
            // -1 marks the cached size as stale, so the next size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // A non-null result from the installed fixer replaces the whole body: nothing is
            // written, not even unknown fields kept by the superclass.
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                // Default values ("" and 0) are not written, so a reader cannot tell them apart
                // from an absent field. computeSerializedSize must test the same conditions, or
                // the cached size will not match the bytes written.
                if (!this.token.equals("")) {
                    output.writeString(2, this.token);
                }
                if (this.expiredAt != 0) {
                    output.writeInt64(3, this.expiredAt);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                return ((Integer) fix.value).intValue();
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (!this.token.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.token);
            }
            // expiredAt is counted only when non-zero, mirroring writeTo.
            return this.expiredAt != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(3, this.expiredAt) : size;
        }

        public GetUgcVideoUploadTokenResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (!(iFixer == null || (fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUgcVideoUploadTokenResponse;", this, new Object[]{input})) == null)) {
                return (GetUgcVideoUploadTokenResponse) fix.value;
            }
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of input, which ends the merge normally.
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1, length-delimited (1 << 3 | 2). An existing baseResp is merged
                // into rather than replaced, so several field-1 records combine into one.
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    // A later field-2 string overwrites an earlier one.
                    this.token = input.readString();
                } else if (tag == 24) {
                    // Tag 24 is field 3 as a varint (3 << 3 | 0 = 24).
                    this.expiredAt = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetUgcVideoUploadTokenResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUgcVideoUploadTokenResponse;", null, new Object[]{data})) != null) {
                return (GetUgcVideoUploadTokenResponse) fix.value;
            }
            // Decodes a complete buffer into a fresh instance. Malformed bytes raise
            // InvalidProtocolBufferNanoException.
            return (GetUgcVideoUploadTokenResponse) MessageNano.mergeFrom(new GetUgcVideoUploadTokenResponse(), data);
        }

        public static GetUgcVideoUploadTokenResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUgcVideoUploadTokenResponse;", null, new Object[]{input})) == null) {
                // Reads until readTag returns 0 or an end-group tag is met.
                return new GetUgcVideoUploadTokenResponse().mergeFrom(input);
            }
            return (GetUgcVideoUploadTokenResponse) fix.value;
        }
    }

    /**
     * Nano protobuf message: field 1 baseResp, field 2 userQuantity as int32.
     */
    final class GetMemberQuantityResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        public Common.BaseResponse baseResp;
        public int userQuantity;
        private static volatile GetMemberQuantityResponse[] _emptyArray;
        public static GetMemberQuantityResponse[] emptyArray() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberQuantityResponse;", null, new Object[0])) != null) {
                return (GetMemberQuantityResponse[]) fix.value;
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMemberQuantityResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetMemberQuantityResponse() {
            clear();
        }

        public GetMemberQuantityResponse clear() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (!(iFixer == null || (fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberQuantityResponse;", this, new Object[0])) == null)) {
                return (GetMemberQuantityResponse) fix.value;
            }
            this.baseResp = null;
            this.userQuantity = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                // Zero is omitted. A negative int32 is written sign-extended as a ten-byte varint.
                if (this.userQuantity != 0) {
                    output.writeInt32(2, this.userQuantity);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                return ((Integer) fix.value).intValue();
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            // Must test the same condition as writeTo.
            return this.userQuantity != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(2, this.userQuantity) : size;
        }

        public GetMemberQuantityResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (!(iFixer == null || (fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberQuantityResponse;", this, new Object[]{input})) == null)) {
                return (GetMemberQuantityResponse) fix.value;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 16) {
                    // Tag 16 is field 2 as a varint (2 << 3 | 0 = 16).
                    this.userQuantity = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetMemberQuantityResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberQuantityResponse;", null, new Object[]{data})) != null) {
                return (GetMemberQuantityResponse) fix.value;
            }
            return (GetMemberQuantityResponse) MessageNano.mergeFrom(new GetMemberQuantityResponse(), data);
        }

        public static GetMemberQuantityResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberQuantityResponse;", null, new Object[]{input})) == null) {
                return new GetMemberQuantityResponse().mergeFrom(input);
            }
            return (GetMemberQuantityResponse) fix.value;
        }
    }

    /**
     * Nano protobuf message: field 1 baseResp, plus repeated CardInfo in fields 2 and 3.
     */
    final class GetRelatedAlbumsResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        public Common.BaseResponse baseResp;
        public CardInfo[] seriesCompositeAlbums;
        public CardInfo[] recommendedCompositeAlbums;
        private static volatile GetRelatedAlbumsResponse[] _emptyArray;
        public static GetRelatedAlbumsResponse[] emptyArray() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRelatedAlbumsResponse;", null, new Object[0])) != null) {
                return (GetRelatedAlbumsResponse[]) fix.value;
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRelatedAlbumsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRelatedAlbumsResponse() {
            clear();
        }

        public GetRelatedAlbumsResponse clear() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (!(iFixer == null || (fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRelatedAlbumsResponse;", this, new Object[0])) == null)) {
                return (GetRelatedAlbumsResponse) fix.value;
            }
            this.baseResp = null;
            // Arrays start empty rather than null. writeTo and computeSerializedSize still accept
            // a null array and skip it.
            this.seriesCompositeAlbums = CardInfo.emptyArray();
            this.recommendedCompositeAlbums = CardInfo.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                // Each non-null card becomes its own field-2 record and null entries are dropped.
                // computeSerializedSize skips the same entries, so the size and the written bytes
                // agree.
                if (this.seriesCompositeAlbums != null && this.seriesCompositeAlbums.length > 0) {
                    for (int i = 0; i < this.seriesCompositeAlbums.length; i++) {
                        CardInfo element = this.seriesCompositeAlbums[i];
                        if (element != null) {
                            output.writeMessage(2, element);
                        }
                    }
                }
                if (this.recommendedCompositeAlbums != null && this.recommendedCompositeAlbums.length > 0) {
                    for (int i2 = 0; i2 < this.recommendedCompositeAlbums.length; i2++) {
                        CardInfo element2 = this.recommendedCompositeAlbums[i2];
                        if (element2 != null) {
                            output.writeMessage(3, element2);
                        }
                    }
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                return ((Integer) fix.value).intValue();
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.seriesCompositeAlbums != null && this.seriesCompositeAlbums.length > 0) {
                for (int i = 0; i < this.seriesCompositeAlbums.length; i++) {
                    CardInfo element = this.seriesCompositeAlbums[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.recommendedCompositeAlbums != null && this.recommendedCompositeAlbums.length > 0) {
                for (int i2 = 0; i2 < this.recommendedCompositeAlbums.length; i2++) {
                    CardInfo element2 = this.recommendedCompositeAlbums[i2];
                    if (element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element2);
                    }
                }
            }
            return size;
        }

        public GetRelatedAlbumsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (!(iFixer == null || (fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRelatedAlbumsResponse;", this, new Object[]{input})) == null)) {
                return (GetRelatedAlbumsResponse) fix.value;
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    // Tag 18 is field 2 with wire type 2 (2 << 3 | 2 = 18). The helper counts how
                    // many field-2 records follow back to back, so a run of three cards is sized
                    // in one pass. It leaves the input positioned at the first of them.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Decoded cards are added after any already held, so merging twice
                    // accumulates. For example, two existing cards plus three incoming gives an
                    // array of five.
                    int i = this.seriesCompositeAlbums == null ? 0 : this.seriesCompositeAlbums.length;
                    CardInfo[] newArray = new CardInfo[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.seriesCompositeAlbums, 0, newArray, 0, i);
                    }
                    // After each card except the last, the next tag is read; it is the next
                    // field-2 tag of the run counted above. The last card is read after the loop,
                    // so the tag that follows the run is left for the outer readTag.
                    while (i < newArray.length - 1) {
                        newArray[i] = new CardInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new CardInfo();
                    input.readMessage(newArray[i]);
                    this.seriesCompositeAlbums = newArray;
                } else if (tag == 26) {
                    // Same scheme for field 3 (tag 26 = 3 << 3 | 2); incoming cards are added
                    // after recommendedCompositeAlbums.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i2 = this.recommendedCompositeAlbums == null ? 0 : this.recommendedCompositeAlbums.length;
                    CardInfo[] newArray2 = new CardInfo[(arrayLength2 + i2)];
                    if (i2 != 0) {
                        System.arraycopy(this.recommendedCompositeAlbums, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length - 1) {
                        newArray2[i2] = new CardInfo();
                        input.readMessage(newArray2[i2]);
                        input.readTag();
                        i2++;
                    }
                    newArray2[i2] = new CardInfo();
                    input.readMessage(newArray2[i2]);
                    this.recommendedCompositeAlbums = newArray2;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetRelatedAlbumsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRelatedAlbumsResponse;", null, new Object[]{data})) != null) {
                return (GetRelatedAlbumsResponse) fix.value;
            }
            return (GetRelatedAlbumsResponse) MessageNano.mergeFrom(new GetRelatedAlbumsResponse(), data);
        }

        public static GetRelatedAlbumsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRelatedAlbumsResponse;", null, new Object[]{input})) == null) {
                return new GetRelatedAlbumsResponse().mergeFrom(input);
            }
            return (GetRelatedAlbumsResponse) fix.value;
        }
    }

    /**
     * Response holding a base response in field 1 and the start-up settings in field 2. Either may
     * be null when absent from the input.
     */
    final class GetConfigResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;

        private static volatile GetConfigResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public StartUpConfig startUpConfig;

        public static GetConfigResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            // Only a non-null FixerResult replaces the normal body. A null result falls through to
            // the generated code below.
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetConfigResponse;", null, new Object[0]);
                if (fix != null) {
                    return (GetConfigResponse[]) fix.value;
                }
            }
            // Double-checked lazy init: the volatile field lets the unlocked first check see a
            // fully built array. The shared lock keeps the array to one instance per class.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        // A zero-length array has no state to change, so one instance is shared by
                        // all callers.
                        _emptyArray = new GetConfigResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetConfigResponse() {
            // Puts every field at its default, so a new message and a cleared one look the same.
            clear();
        }

        public GetConfigResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetConfigResponse;", this, new Object[0]);
                if (fix != null) {
                    return (GetConfigResponse) fix.value;
                }
            }
            this.baseResp = null;
            this.startUpConfig = null;
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it after the fields were reset.
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // When a fixer is installed and returns a non-null result, that result stands in for
            // this method and nothing is written here. The same hook opens every method in these
            // classes.
            if (iFixer != null && iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) != null) {
                return;
            }
            if (this.baseResp != null) {
                // Fields are written in ascending field number. A null sub-message is left out
                // entirely rather than written as empty.
                codedOutputByteBufferNano.writeMessage(1, this.baseResp);
            }
            if (this.startUpConfig != null) {
                codedOutputByteBufferNano.writeMessage(2, this.startUpConfig);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            // Field sizes are added on top of the base size. Every field written in writeTo must
            // be counted here under the same null checks, or the length prefix written for this
            // message will be wrong.
            int computeSerializedSize = super.computeSerializedSize();
            if (this.baseResp != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.startUpConfig != null) {
                return computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(2, this.startUpConfig);
            }
            return computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GetConfigResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetConfigResponse;", this, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (GetConfigResponse) fix.value;
                }
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // A tag of 0 means the input is exhausted, which ends the message.
                if (readTag == 0) {
                    break;
                } else if (readTag != 10) {
                    if (readTag != 18) {
                        // Unknown fields are skipped so newer payloads still parse. A false return
                        // means an end-group tag was met, which closes this message.
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            break;
                        }
                    } else {
                        // An existing sub-message is merged into rather than replaced, so repeated
                        // occurrences of the field combine their contents.
                        if (this.startUpConfig == null) {
                            this.startUpConfig = new StartUpConfig();
                        }
                        codedInputByteBufferNano.readMessage(this.startUpConfig);
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    codedInputByteBufferNano.readMessage(this.baseResp);
                }
            }
            return this;
        }

        public static GetConfigResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetConfigResponse;", null, new Object[]{bytes});
                if (fix != null) {
                    return (GetConfigResponse) fix.value;
                }
            }
            // Always starts from a fresh instance. Unlike calling mergeFrom on an existing
            // message, no earlier field values carry over.
            return MessageNano.mergeFrom(new GetConfigResponse(), bytes);
        }

        public static GetConfigResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetConfigResponse;", null, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (GetConfigResponse) fix.value;
                }
            }
            // Reads until the end of input or an end-group tag, so the stream should hold just
            // this one message.
            return new GetConfigResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Start-up settings carrying a single boolean in field 1.
     */
    final class StartUpConfig extends MessageNano {
        private static volatile IFixer __fixer_ly06__;

        private static volatile StartUpConfig[] _emptyArray;
        public boolean childInfoPopup;

        public static StartUpConfig[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$StartUpConfig;", null, new Object[0]);
                if (fix != null) {
                    return (StartUpConfig[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new StartUpConfig[0];
                    }
                }
            }
            return _emptyArray;
        }

        public StartUpConfig() {
            clear();
        }

        public StartUpConfig clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$StartUpConfig;", this, new Object[0]);
                if (fix != null) {
                    return (StartUpConfig) fix.value;
                }
            }
            this.childInfoPopup = false;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) != null) {
                return;
            }
            // False is the default and is never written. A reader that finds no field 1 leaves
            // childInfoPopup false after clear(), so both cases read the same.
            if (this.childInfoPopup) {
                codedOutputByteBufferNano.writeBool(1, this.childInfoPopup);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int computeSerializedSize = super.computeSerializedSize();
            // Must skip false exactly as writeTo does, because the cached size has to match the
            // bytes written. True costs 2 bytes: one for tag 8 and one for the value.
            if (this.childInfoPopup) {
                return computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(1, this.childInfoPopup);
            }
            return computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public StartUpConfig mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$StartUpConfig;", this, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (StartUpConfig) fix.value;
                }
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    break;
                } else if (readTag != 8) {
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    }
                } else {
                    this.childInfoPopup = codedInputByteBufferNano.readBool();
                }
            }
            return this;
        }

        public static StartUpConfig parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$StartUpConfig;", null, new Object[]{bytes});
                if (fix != null) {
                    return (StartUpConfig) fix.value;
                }
            }
            return MessageNano.mergeFrom(new StartUpConfig(), bytes);
        }

        public static StartUpConfig parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$StartUpConfig;", null, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (StartUpConfig) fix.value;
                }
            }
            return new StartUpConfig().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Response holding a base response in field 1 and any number of rewards in repeated field 2.
     */
    final class GetMemberTaskConfigResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;

        private static volatile GetMemberTaskConfigResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public Reward[] rewards;

        public static GetMemberTaskConfigResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTaskConfigResponse;", null, new Object[0]);
                if (fix != null) {
                    return (GetMemberTaskConfigResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMemberTaskConfigResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetMemberTaskConfigResponse() {
            clear();
        }

        public GetMemberTaskConfigResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTaskConfigResponse;", this, new Object[0]);
                if (fix != null) {
                    return (GetMemberTaskConfigResponse) fix.value;
                }
            }
            this.baseResp = null;
            // Starts as the shared zero-length array rather than null, so readers can use
            // rewards.length directly. The field is public and may still be set to null, which
            // writeTo tolerates.
            this.rewards = Reward.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) != null) {
                return;
            }
            if (this.baseResp != null) {
                codedOutputByteBufferNano.writeMessage(1, this.baseResp);
            }
            // Null entries are skipped, so the count written can be smaller than rewards.length.
            // computeSerializedSize skips the same entries.
            if (this.rewards != null && this.rewards.length > 0) {
                for (Reward reward : this.rewards) {
                    if (reward != null) {
                        codedOutputByteBufferNano.writeMessage(2, reward);
                    }
                }
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int computeSerializedSize = super.computeSerializedSize();
            if (this.baseResp != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.rewards != null && this.rewards.length > 0) {
                for (Reward reward : this.rewards) {
                    if (reward != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, reward);
                    }
                }
            }
            return computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public GetMemberTaskConfigResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTaskConfigResponse;", this, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (GetMemberTaskConfigResponse) fix.value;
                }
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag == 0) {
                    break;
                } else if (readTag != 10) {
                    if (readTag != 18) {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            break;
                        }
                    } else {
                        // Counts how many tag-18 records follow in an unbroken run, starting with
                        // the one just read, then rewinds the input so they can be read here. The
                        // array is grown once per run instead of once per entry.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                        // New entries are appended after any rewards already present, so merging
                        // twice keeps both sets rather than replacing the first.
                        int index = this.rewards == null ? 0 : this.rewards.length;
                        Reward[] newRewards = new Reward[(repeatedFieldArrayLength + index)];
                        if (index != 0) {
                            System.arraycopy(this.rewards, 0, newRewards, 0, index);
                        }
                        // All entries except the last are read here. After each one, the next tag
                        // (always 18, since the run was counted) is consumed. The last entry is
                        // read after the loop without taking the next tag, so the outer loop's
                        // readTag sees whatever follows the run. With 2 rewards already held and a
                        // run of 3, the array has 5 slots: indices 2 and 3 are read in the loop
                        // and index 4 below.
                        while (index < newRewards.length - 1) {
                            newRewards[index] = new Reward();
                            codedInputByteBufferNano.readMessage(newRewards[index]);
                            codedInputByteBufferNano.readTag();
                            index++;
                        }
                        // The final entry of the run. At least one always exists, because this
                        // branch only runs after a tag-18 record was read.
                        newRewards[index] = new Reward();
                        codedInputByteBufferNano.readMessage(newRewards[index]);
                        this.rewards = newRewards;
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    codedInputByteBufferNano.readMessage(this.baseResp);
                }
            }
            return this;
        }

        public static GetMemberTaskConfigResponse parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTaskConfigResponse;", null, new Object[]{bytes});
                if (fix != null) {
                    return (GetMemberTaskConfigResponse) fix.value;
                }
            }
            return MessageNano.mergeFrom(new GetMemberTaskConfigResponse(), bytes);
        }

        public static GetMemberTaskConfigResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTaskConfigResponse;", null, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (GetMemberTaskConfigResponse) fix.value;
                }
            }
            return new GetMemberTaskConfigResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * member tasks, with the claim flag, reward, remaining time and user quantity
     */
    final class GetMemberTasksResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetMemberTasksResponse[] _emptyArray;
        // field 1
        public Common.BaseResponse baseResp;
        // field 2
        public MemberTask[] memberTasks;
        // field 3
        public boolean needClaimRewards;
        // field 4
        public Reward reward;
        // field 5
        public long remainingTime;
        // field 6
        public int userQuantity;

        public static GetMemberTasksResponse[] emptyArray() {
            // The receiver is null because the method is static. A non-null result from the fixer
            // is returned in place of the shared array.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTasksResponse;", null, new Object[0]);
                if (fix != null) {
                    return (GetMemberTasksResponse[]) fix.value;
                }
            }
            // Double-checked lazy initialisation. The volatile field ensures an unlocked read sees
            // a fully built array. A single instance is shared, since a zero-length array cannot
            // be changed.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetMemberTasksResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetMemberTasksResponse() {
            // Every new instance starts from the same defaults that clear() sets.
            clear();
        }

        public GetMemberTasksResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTasksResponse;", this, new Object[0]);
                if (fix != null) {
                    return (GetMemberTasksResponse) fix.value;
                }
            }
            this.baseResp = null;
            // Uses the shared zero-length array rather than null, so readers can iterate without a
            // null check.
            this.memberTasks = MemberTask.emptyArray();
            this.needClaimRewards = false;
            this.reward = null;
            this.remainingTime = 0;
            this.userQuantity = 0;
            // A value of -1 marks the cached size as stale, so the next size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // If the fixer is set and returns a non-null result, nothing is written here.
            // Otherwise the fields are written in field-number order.
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.memberTasks != null && this.memberTasks.length > 0) {
                    for (int i = 0; i < this.memberTasks.length; i++) {
                        MemberTask element = this.memberTasks[i];
                        // Null entries are skipped, so they disappear on a round trip. The parsed
                        // array can be shorter than the one written.
                        if (element != null) {
                            output.writeMessage(2, element);
                        }
                    }
                }
                // Default values (false, 0, null) are never written and read back as the cleared
                // defaults. computeSerializedSize must skip exactly the same fields or the cached
                // size will not match the bytes written.
                if (this.needClaimRewards) {
                    output.writeBool(3, this.needClaimRewards);
                }
                if (this.reward != null) {
                    output.writeMessage(4, this.reward);
                }
                if (this.remainingTime != 0) {
                    // Written as a plain varint, so any negative value takes 10 bytes. 300 takes 2
                    // bytes plus 1 for the tag.
                    output.writeInt64(5, this.remainingTime);
                }
                if (this.userQuantity != 0) {
                    // A negative int32 is sign-extended and also takes 10 bytes plus the tag.
                    output.writeInt32(6, this.userQuantity);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Starts from the base class's contribution, matching the super.writeTo call at the
            // end of writeTo.
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.memberTasks != null && this.memberTasks.length > 0) {
                for (int i = 0; i < this.memberTasks.length; i++) {
                    MemberTask element = this.memberTasks[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.needClaimRewards) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, this.needClaimRewards);
            }
            if (this.reward != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, this.reward);
            }
            if (this.remainingTime != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.remainingTime);
            }
            if (this.userQuantity != 0) {
                // Mirrors the final condition in writeTo. Each added term pairs with exactly one
                // write call.
                return size + CodedOutputByteBufferNano.computeInt32Size(6, this.userQuantity);
            }
            return size;
        }

        @Override
        public GetMemberTasksResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTasksResponse;", this, new Object[]{input});
                if (fix != null) {
                    return (GetMemberTasksResponse) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                // A tag of 0 means the input is exhausted.
                if (tag == 0) {
                    return this;
                }
                // Each tag is the field number shifted left by 3 plus the wire type. So 10 is
                // field 1 length-delimited, 18 field 2, 24 field 3 varint, 34 field 4
                // length-delimited, 40 field 5 varint and 48 field 6 varint. Changing a field's
                // number or type means changing its tag here and its number in writeTo.
                if (tag == 10) {
                    // If field 1 appears more than once, later copies merge into the same object
                    // instead of replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    // Counts how many field-2 entries follow back to back (each under tag 18)
                    // without consuming them, so the array is resized once per run rather than
                    // once per element. With 3 tasks already held and a run of 2, the new array
                    // has 5 slots.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Earlier entries are kept and the run is appended after them. A null array
                    // counts as zero existing entries.
                    int i = this.memberTasks == null ? 0 : this.memberTasks.length;
                    MemberTask[] newArray = new MemberTask[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.memberTasks, 0, newArray, 0, i);
                    }
                    // Every element but the last is read and then the next tag is consumed. The
                    // count above guarantees that tag is another 18.
                    while (i < newArray.length - 1) {
                        newArray[i] = new MemberTask();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    // The last element of the run is read without consuming the tag after it, so
                    // the outer loop's readTag sees whatever follows the run.
                    newArray[i] = new MemberTask();
                    input.readMessage(newArray[i]);
                    this.memberTasks = newArray;
                } else if (tag == 24) {
                    // For scalar fields the last occurrence in the input wins.
                    this.needClaimRewards = input.readBool();
                } else if (tag == 34) {
                    if (this.reward == null) {
                        this.reward = new Reward();
                    }
                    input.readMessage(this.reward);
                } else if (tag == 40) {
                    this.remainingTime = input.readInt64();
                } else if (tag == 48) {
                    this.userQuantity = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static GetMemberTasksResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTasksResponse;", null, new Object[]{data});
                if (fix != null) {
                    return (GetMemberTasksResponse) fix.value;
                }
            }
            // Parses the whole array into a fresh instance. Malformed bytes surface as
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetMemberTasksResponse(), data);
        }

        public static GetMemberTasksResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetMemberTasksResponse;", null, new Object[]{input});
                if (fix != null) {
                    return (GetMemberTasksResponse) fix.value;
                }
            }
            // Reads until the input ends or an end-group tag stops the merge.
            return new GetMemberTasksResponse().mergeFrom(input);
        }
    }

    /**
     * task definition
     */
    final class MemberTask extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile MemberTask[] _emptyArray;
        // field 1
        public Reward reward;
        // field 2
        public boolean finished;
        // field 3
        public String schema;
        // field 4
        public String schemaTitle;
        // field 5
        public String title;
        // field 6
        public int taskType;

        public static MemberTask[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$MemberTask;", null, new Object[0]);
                if (fix != null) {
                    return (MemberTask[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MemberTask[0];
                    }
                }
            }
            return _emptyArray;
        }

        public MemberTask() {
            clear();
        }

        public MemberTask clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$MemberTask;", this, new Object[0]);
                if (fix != null) {
                    return (MemberTask) fix.value;
                }
            }
            this.reward = null;
            this.finished = false;
            // Strings default to "" rather than null, which the equals checks in writeTo rely on.
            this.schema = "";
            this.schemaTitle = "";
            this.title = "";
            this.taskType = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.reward != null) {
                    output.writeMessage(1, this.reward);
                }
                if (this.finished) {
                    output.writeBool(2, this.finished);
                }
                // schema, schemaTitle and title must be non-null when serialising. clear() sets
                // them to "", and an empty string is not sent.
                if (!this.schema.equals("")) {
                    output.writeString(3, this.schema);
                }
                if (!this.schemaTitle.equals("")) {
                    output.writeString(4, this.schemaTitle);
                }
                if (!this.title.equals("")) {
                    output.writeString(5, this.title);
                }
                if (this.taskType != 0) {
                    output.writeInt32(6, this.taskType);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.reward != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.reward);
            }
            if (this.finished) {
                size += CodedOutputByteBufferNano.computeBoolSize(2, this.finished);
            }
            // Same empty-string rule as writeTo, so the computed size matches the bytes written.
            if (!this.schema.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.schema);
            }
            if (!this.schemaTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.schemaTitle);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.title);
            }
            if (this.taskType != 0) {
                return size + CodedOutputByteBufferNano.computeInt32Size(6, this.taskType);
            }
            return size;
        }

        @Override
        public MemberTask mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$MemberTask;", this, new Object[]{input});
                if (fix != null) {
                    return (MemberTask) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tags here are 10 for the reward message, 16 for the bool, 26, 34 and 42 for the
                // three strings, and 48 for the int32 task type.
                if (tag == 10) {
                    if (this.reward == null) {
                        this.reward = new Reward();
                    }
                    input.readMessage(this.reward);
                } else if (tag == 16) {
                    this.finished = input.readBool();
                } else if (tag == 26) {
                    // Reading a string replaces the previous value, so the last occurrence wins.
                    this.schema = input.readString();
                } else if (tag == 34) {
                    this.schemaTitle = input.readString();
                } else if (tag == 42) {
                    this.title = input.readString();
                } else if (tag == 48) {
                    this.taskType = input.readInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static MemberTask parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$MemberTask;", null, new Object[]{data});
                if (fix != null) {
                    return (MemberTask) fix.value;
                }
            }
            return MessageNano.mergeFrom(new MemberTask(), data);
        }

        public static MemberTask parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$MemberTask;", null, new Object[]{input});
                if (fix != null) {
                    return (MemberTask) fix.value;
                }
            }
            return new MemberTask().mergeFrom(input);
        }
    }

    /**
     * response to finishing a sharing, with its reward
     */
    final class FinishSharingResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile FinishSharingResponse[] _emptyArray;
        // field 1
        public Common.BaseResponse baseResp;
        // field 2
        public Reward reward;

        public static FinishSharingResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$FinishSharingResponse;", null, new Object[0]);
                if (fix != null) {
                    return (FinishSharingResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FinishSharingResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FinishSharingResponse() {
            clear();
        }

        public FinishSharingResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$FinishSharingResponse;", this, new Object[0]);
                if (fix != null) {
                    return (FinishSharingResponse) fix.value;
                }
            }
            this.baseResp = null;
            this.reward = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.reward != null) {
                    output.writeMessage(2, this.reward);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.reward != null) {
                // Mirrors the last condition in writeTo.
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.reward);
            }
            return size;
        }

        @Override
        public FinishSharingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FinishSharingResponse;", this, new Object[]{input});
                if (fix != null) {
                    return (FinishSharingResponse) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Both fields are single messages, under tags 10 and 18. A repeated occurrence of
                // either merges into the object already held.
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    if (this.reward == null) {
                        this.reward = new Reward();
                    }
                    input.readMessage(this.reward);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static FinishSharingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$FinishSharingResponse;", null, new Object[]{data});
                if (fix != null) {
                    return (FinishSharingResponse) fix.value;
                }
            }
            return MessageNano.mergeFrom(new FinishSharingResponse(), data);
        }

        public static FinishSharingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FinishSharingResponse;", null, new Object[]{input});
                if (fix != null) {
                    return (FinishSharingResponse) fix.value;
                }
            }
            return new FinishSharingResponse().mergeFrom(input);
        }
    }
    final class ClaimMemberTaskRewardsResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile ClaimMemberTaskRewardsResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public Reward reward;

        public static ClaimMemberTaskRewardsResponse[] emptyArray() {
            // When the static hook is set and returns a non-null result, that result is returned
            // instead of running this method's own logic. A null result falls through to the
            // normal path. Every method below opens with the same pattern.
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$ClaimMemberTaskRewardsResponse;", null, new Object[0]);
                if (ret != null) {
                    return (ClaimMemberTaskRewardsResponse[]) ret.value;
                }
            }
            // Double-checked lazy init. The field is volatile, so the unlocked read sees either
            // null or a fully built array. The shared lock keeps all callers on one zero-length
            // instance.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ClaimMemberTaskRewardsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ClaimMemberTaskRewardsResponse() {
            clear();
        }

        public ClaimMemberTaskRewardsResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$ClaimMemberTaskRewardsResponse;", this, new Object[0]);
                if (ret != null) {
                    return (ClaimMemberTaskRewardsResponse) ret.value;
                }
            }
            this.baseResp = null;
            this.reward = null;
            // -1 marks the cached size as stale, so the next size query recomputes it after the
            // fields have changed.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // Here the hook result is only tested for null. A non-null result means the hook
            // already handled the write, and nothing below is written.
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                // Null fields are skipped, so an unset message takes no bytes and decodes back as
                // null.
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.reward != null) {
                    output.writeMessage(2, this.reward);
                }
                // Writes any unknown fields kept by the base class, after the known ones.
                super.writeTo(output);
            }
        }

        /**
         * Must add exactly the bytes writeTo emits, field for field. An enclosing message takes
         * its length prefix from this size, so any mismatch corrupts the output.
         */
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (ret != null) {
                    return ((Integer) ret.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.reward != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.reward);
            }
            return size;
        }

        public ClaimMemberTaskRewardsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$ClaimMemberTaskRewardsResponse;", this, new Object[]{input});
                if (ret != null) {
                    return (ClaimMemberTaskRewardsResponse) ret.value;
                }
            }
            while (true) {
                // A tag is (field number << 3) | wire type. 0 means the input is exhausted.
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 10 = field 1, wire type 2 (length-delimited). A repeated occurrence merges into
                // the existing object rather than replacing it.
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    if (this.reward == null) {
                        this.reward = new Reward();
                    }
                    input.readMessage(this.reward);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static ClaimMemberTaskRewardsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$ClaimMemberTaskRewardsResponse;", null, new Object[]{data});
                if (ret != null) {
                    return (ClaimMemberTaskRewardsResponse) ret.value;
                }
            }
            // Malformed data surfaces as InvalidProtocolBufferNanoException, and the partly filled
            // instance is never returned.
            return (ClaimMemberTaskRewardsResponse) MessageNano.mergeFrom(new ClaimMemberTaskRewardsResponse(), data);
        }

        public static ClaimMemberTaskRewardsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$ClaimMemberTaskRewardsResponse;", null, new Object[]{input});
                if (ret != null) {
                    return (ClaimMemberTaskRewardsResponse) ret.value;
                }
            }
            return new ClaimMemberTaskRewardsResponse().mergeFrom(input);
        }
    }

    /**
     * Sign-in response with five fields: base response (1), repeated sign-in days (2), history
     * status (3, int32), and isRepeat (4) and hasSticker (5) as bools.
     */
    final class GetSignInDaysResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetSignInDaysResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public boolean hasSticker;
        public int historyStatus;
        public boolean isRepeat;
        public SignInDay[] signInDays;

        public static GetSignInDaysResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSignInDaysResponse;", null, new Object[0]);
                if (ret != null) {
                    return (GetSignInDaysResponse[]) ret.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSignInDaysResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetSignInDaysResponse() {
            clear();
        }

        public GetSignInDaysResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSignInDaysResponse;", this, new Object[0]);
                if (ret != null) {
                    return (GetSignInDaysResponse) ret.value;
                }
            }
            this.baseResp = null;
            // Set to the shared empty array rather than null, so readers can iterate without a
            // null check. mergeFrom appends to whatever array is here.
            this.signInDays = SignInDay.emptyArray();
            this.historyStatus = 0;
            this.isRepeat = false;
            this.hasSticker = false;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                // Null elements are dropped from the output, so a round trip can shorten the
                // array.
                if (this.signInDays != null && this.signInDays.length > 0) {
                    for (SignInDay element : this.signInDays) {
                        if (element != null) {
                            output.writeMessage(2, element);
                        }
                    }
                }
                // Default values (0, false) are not written. A reader sees the field as missing
                // and gets the same default back.
                if (this.historyStatus != 0) {
                    output.writeInt32(3, this.historyStatus);
                }
                if (this.isRepeat) {
                    output.writeBool(4, this.isRepeat);
                }
                if (this.hasSticker) {
                    output.writeBool(5, this.hasSticker);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (ret != null) {
                    return ((Integer) ret.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.signInDays != null && this.signInDays.length > 0) {
                for (SignInDay element : this.signInDays) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.historyStatus != 0) {
                // Example: a historyStatus of 2 costs 1 tag byte plus 1 value byte, 2 in all. A
                // negative int32 takes a 10-byte varint plus the tag.
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.historyStatus);
            }
            if (this.isRepeat) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, this.isRepeat);
            }
            if (this.hasSticker) {
                return size + CodedOutputByteBufferNano.computeBoolSize(5, this.hasSticker);
            }
            return size;
        }

        public GetSignInDaysResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSignInDaysResponse;", this, new Object[]{input});
                if (ret != null) {
                    return (GetSignInDaysResponse) ret.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    // Counts how many tag-18 entries follow back to back, starting with the one
                    // just read. The input is left positioned at the first entry's payload.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Existing elements are kept and the new ones appended, so repeated merges
                    // accumulate days.
                    int i2 = this.signInDays == null ? 0 : this.signInDays.length;
                    SignInDay[] newArray = new SignInDay[(i2 + arrayLength)];
                    if (i2 != 0) {
                        System.arraycopy(this.signInDays, 0, newArray, 0, i2);
                    }
                    // Each element except the last is followed by reading the next tag, which the
                    // count already showed is 18. The last element is read on its own, so the
                    // outer loop's readTag picks up whatever field comes next. Example: 2 existing
                    // elements plus 3 on the wire give length 5; indices 2 and 3 are read here and
                    // index 4 below.
                    while (i2 < newArray.length - 1) {
                        newArray[i2] = new SignInDay();
                        input.readMessage(newArray[i2]);
                        input.readTag();
                        i2++;
                    }
                    newArray[i2] = new SignInDay();
                    input.readMessage(newArray[i2]);
                    this.signInDays = newArray;
                } else if (tag == 24) {
                    // The varint is consumed either way, so a rejected value is skipped and
                    // historyStatus keeps its earlier value.
                    int value = input.readInt32();
                    // unknown history status values are ignored
                    if (value == 0 || value == 1 || value == 2) {
                        this.historyStatus = value;
                    }
                } else if (tag == 32) {
                    this.isRepeat = input.readBool();
                } else if (tag != 40) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.hasSticker = input.readBool();
                }
            }
        }

        public static GetSignInDaysResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSignInDaysResponse;", null, new Object[]{data});
                if (ret != null) {
                    return (GetSignInDaysResponse) ret.value;
                }
            }
            return (GetSignInDaysResponse) MessageNano.mergeFrom(new GetSignInDaysResponse(), data);
        }

        public static GetSignInDaysResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSignInDaysResponse;", null, new Object[]{input});
                if (ret != null) {
                    return (GetSignInDaysResponse) ret.value;
                }
            }
            return new GetSignInDaysResponse().mergeFrom(input);
        }
    }

    /**
     * Holds at most one prize: days (field 1), points (field 2) or a reward sticker (field 3).
     * prizeCase_ is 0 when none is set. Otherwise it is the number of the field held in prize_,
     * which is an Integer for 1 and 2 and a RewardSticker for 3.
     */
    public static final class Reward extends MessageNano {
        public static final int DAYS_FIELD_NUMBER = 1;
        public static final int POINTS_FIELD_NUMBER = 2;
        public static final int REWARD_STICKER_FIELD_NUMBER = 3;
        private static volatile Reward[] _emptyArray;
        private static volatile IFixer __fixer_ly06__;
        private Object prize_;
        private int prizeCase_;

        public static Reward[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", null, new Object[0]);
                if (ret != null) {
                    return (Reward[]) ret.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Reward[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Reward() {
            this.prizeCase_ = 0;
            clear();
        }

        public int getPrizeCase() {
            return this.prizeCase_;
        }

        /**
         * Drops whichever prize is held; afterwards every has* method returns false.
         */
        public Reward clearPrize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("clearPrize", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", this, new Object[0]);
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            this.prizeCase_ = 0;
            this.prize_ = null;
            return this;
        }

        public boolean hasDays() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("hasDays", "()Z", this, new Object[0]);
                if (ret != null) {
                    return ((Boolean) ret.value).booleanValue();
                }
            }
            if (this.prizeCase_ == 1) {
                return true;
            }
            return false;
        }

        /**
         * Returns 0 both when days is 0 and when another prize is set; hasDays tells the two
         * apart.
         */
        public int getDays() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("getDays", "()I", this, new Object[0]);
                if (ret != null) {
                    return ((Integer) ret.value).intValue();
                }
            }
            if (this.prizeCase_ == 1) {
                return ((Integer) this.prize_).intValue();
            }
            return 0;
        }

        /**
         * Setting any prize replaces whichever one was held before.
         */
        public Reward setDays(int value) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("setDays", "(I)Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", this, new Object[]{Integer.valueOf(value)});
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            this.prizeCase_ = 1;
            this.prize_ = Integer.valueOf(value);
            return this;
        }

        public boolean hasPoints() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("hasPoints", "()Z", this, new Object[0]);
                if (ret != null) {
                    return ((Boolean) ret.value).booleanValue();
                }
            }
            if (this.prizeCase_ == 2) {
                return true;
            }
            return false;
        }

        /**
         * Returns 0 both when points is 0 and when another prize is set; hasPoints tells the two
         * apart.
         */
        public int getPoints() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("getPoints", "()I", this, new Object[0]);
                if (ret != null) {
                    return ((Integer) ret.value).intValue();
                }
            }
            if (this.prizeCase_ == 2) {
                return ((Integer) this.prize_).intValue();
            }
            return 0;
        }

        public Reward setPoints(int value) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("setPoints", "(I)Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", this, new Object[]{Integer.valueOf(value)});
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            this.prizeCase_ = 2;
            this.prize_ = Integer.valueOf(value);
            return this;
        }

        public boolean hasRewardSticker() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("hasRewardSticker", "()Z", this, new Object[0]);
                if (ret != null) {
                    return ((Boolean) ret.value).booleanValue();
                }
            }
            if (this.prizeCase_ == 3) {
                return true;
            }
            return false;
        }

        /**
         * Returns null whenever the sticker is not the current prize.
         */
        public RewardSticker getRewardSticker() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("getRewardSticker", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;", this, new Object[0]);
                if (ret != null) {
                    return (RewardSticker) ret.value;
                }
            }
            if (this.prizeCase_ == 3) {
                return (RewardSticker) this.prize_;
            }
            return null;
        }

        public Reward setRewardSticker(RewardSticker value) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("setRewardSticker", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", this, new Object[]{value});
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            // A null sticker throws NullPointerException and leaves the current prize untouched.
            if (value != null) {
                this.prizeCase_ = 3;
                this.prize_ = value;
                return this;
            }
            throw new NullPointerException();
        }

        public Reward clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", this, new Object[0]);
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            clearPrize();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                // Only the branch matching prizeCase_ runs, so at most one prize field is written.
                // A days or points value of 0 is still written, because the case decides, not the
                // value.
                if (this.prizeCase_ == 1) {
                    output.writeInt32(1, ((Integer) this.prize_).intValue());
                }
                if (this.prizeCase_ == 2) {
                    output.writeInt32(2, ((Integer) this.prize_).intValue());
                }
                if (this.prizeCase_ == 3) {
                    output.writeMessage(3, (MessageNano) this.prize_);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (ret != null) {
                    return ((Integer) ret.value).intValue();
                }
            }
            // Must stay in step with writeTo: a zero days or points value still counts its bytes
            // here.
            int size = super.computeSerializedSize();
            if (this.prizeCase_ == 1) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, ((Integer) this.prize_).intValue());
            }
            if (this.prizeCase_ == 2) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, ((Integer) this.prize_).intValue());
            }
            if (this.prizeCase_ == 3) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, (MessageNano) this.prize_);
            }
            return size;
        }

        public Reward mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", this, new Object[]{input});
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 8 = field 1, varint. It replaces any prize already held, so when several prize
                // fields arrive the last one wins.
                if (tag == 8) {
                    this.prize_ = Integer.valueOf(input.readInt32());
                    this.prizeCase_ = 1;
                } else if (tag == 16) {
                    this.prize_ = Integer.valueOf(input.readInt32());
                    this.prizeCase_ = 2;
                } else if (tag == 26) {
                    if (this.prizeCase_ != 3) {
                        this.prize_ = new RewardSticker();
                    }
                    input.readMessage((MessageNano) this.prize_);
                    this.prizeCase_ = 3;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static Reward parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", null, new Object[]{data});
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            return (Reward) MessageNano.mergeFrom(new Reward(), data);
        }

        public static Reward parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult ret = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Reward;", null, new Object[]{input});
                if (ret != null) {
                    return (Reward) ret.value;
                }
            }
            return new Reward().mergeFrom(input);
        }
    }

    /**
     * Message holding repeated Reward entries in field 1 and a sign-in flag in field 2.
     */
    final class SignInDay extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile SignInDay[] _emptyArray;
        public boolean isSigned;
        public Reward[] rewards;

        public static SignInDay[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            // When a fixer is installed and returns a result, its value is returned instead of
            // running the body below. Every method in these classes opens with the same check.
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SignInDay;", null, new Object[0]);
                if (result != null) {
                    return (SignInDay[]) result.value;
                }
            }
            // One zero-length array is shared by all callers and created once under the library's
            // lock. The second check stops two threads that both saw null from each creating one.
            // volatile makes the assignment visible to readers that skip the lock.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SignInDay[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SignInDay() {
            // Calls clear so every field starts at the default that writeTo omits.
            clear();
        }

        public SignInDay clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$SignInDay;", this, new Object[0]);
                if (result != null) {
                    return (SignInDay) result.value;
                }
            }
            // These defaults are exactly the values writeTo leaves out, so a cleared message
            // writes no bytes of its own.
            this.rewards = Reward.emptyArray();
            this.isSigned = false;
            // The value -1 marks the cached size as stale, so the next size query calls
            // computeSerializedSize again.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // A non-null result from the fixer means it has handled the write, and nothing below
            // runs.
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                // Null elements are skipped. computeSerializedSize skips the same ones, so the
                // cached size matches the bytes actually written.
                if (this.rewards != null && this.rewards.length > 0) {
                    for (int i = 0; i < this.rewards.length; i++) {
                        Reward rewards = this.rewards[i];
                        if (rewards != null) {
                            output.writeMessage(1, rewards);
                        }
                    }
                }
                // A false value is not written, so on reading, an absent field and false look the
                // same.
                if (this.isSigned) {
                    output.writeBool(2, this.isSigned);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            int size;
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Starts from the base class size, then adds each field under the same conditions
            // writeTo uses to write it.
            int size2 = super.computeSerializedSize();
            if (this.rewards != null && this.rewards.length > 0) {
                int i = 0;
                int i2 = size2;
                while (true) {
                    size = i2;
                    if (i >= this.rewards.length) {
                        break;
                    }
                    Reward rewards = this.rewards[i];
                    i2 = rewards != null ? size + CodedOutputByteBufferNano.computeMessageSize(1, rewards) : size;
                    i++;
                }
            } else {
                size = size2;
            }
            if (this.isSigned) {
                // For example, isSigned true adds 2 bytes: 1 for tag 16 and 1 for the value.
                return size + CodedOutputByteBufferNano.computeBoolSize(2, this.isSigned);
            }
            return size;
        }

        public SignInDay mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SignInDay;", this, new Object[]{input});
                if (result != null) {
                    return (SignInDay) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of input, which ends the merge.
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        // Wire tag 10 is field 1 with wire type 2, (1 << 3) | 2. The helper counts
                        // this occurrence plus every directly following one with the same tag,
                        // then rewinds. The new array holds the old entries plus the new ones. For
                        // example, 2 existing rewards and 3 on the wire give a length of 5, filled
                        // at indices 2 to 4.
                        int rewardLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int i = this.rewards == null ? 0 : this.rewards.length;
                        Reward[] newArray = new Reward[(rewardLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.rewards, 0, newArray, 0, i);
                        }
                        int i2 = i;
                        // Every element but the last is followed by a readTag that consumes the
                        // next copy of tag 10, which was already counted above. The last element
                        // is read without it, so the outer loop reads whatever tag follows.
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = new Reward();
                            input.readMessage(newArray[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = new Reward();
                        input.readMessage(newArray[i2]);
                        this.rewards = newArray;
                        break;
                    // Tag 16 is field 2 as a varint. A later occurrence overwrites an earlier one.
                    case 16:
                        this.isSigned = input.readBool();
                        break;
                    default:
                        // Unknown tags are skipped, so fields this class does not know do not stop
                        // parsing. A false result means an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SignInDay parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SignInDay;", null, new Object[]{data});
                if (result != null) {
                    return (SignInDay) result.value;
                }
            }
            // Parses a whole byte array into a new message. Malformed bytes raise
            // InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new SignInDay(), data);
        }

        public static SignInDay parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SignInDay;", null, new Object[]{input});
                if (result != null) {
                    return (SignInDay) result.value;
                }
            }
            // Reads into a new message until the end of input or an end-group tag.
            return new SignInDay().mergeFrom(input);
        }
    }

    /**
     * Message holding a base response in field 1, repeated stickers in field 2, name in field 3
     * and count in field 4.
     */
    final class GetUserOwnStickersResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetUserOwnStickersResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public int count;
        public String name;
        public UserSticker[] userStickers;

        public static GetUserOwnStickersResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserOwnStickersResponse;", null, new Object[0]);
                if (result != null) {
                    return (GetUserOwnStickersResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserOwnStickersResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserOwnStickersResponse() {
            clear();
        }

        public GetUserOwnStickersResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserOwnStickersResponse;", this, new Object[0]);
                if (result != null) {
                    return (GetUserOwnStickersResponse) result.value;
                }
            }
            this.baseResp = null;
            this.userStickers = UserSticker.emptyArray();
            // name must stay non-null, because writeTo and computeSerializedSize call equals on
            // it.
            this.name = "";
            this.count = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.userStickers != null && this.userStickers.length > 0) {
                    for (int i = 0; i < this.userStickers.length; i++) {
                        UserSticker userSticker = this.userStickers[i];
                        if (userSticker != null) {
                            output.writeMessage(2, userSticker);
                        }
                    }
                }
                if (!this.name.equals("")) {
                    output.writeString(3, this.name);
                }
                if (this.count != 0) {
                    output.writeInt32(4, this.count);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            int size;
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Each field below is added under the same condition writeTo uses, so the size matches
            // the written bytes.
            int size2 = super.computeSerializedSize();
            if (this.baseResp != null) {
                size2 += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.userStickers != null && this.userStickers.length > 0) {
                int i = 0;
                int i2 = size2;
                while (true) {
                    size = i2;
                    if (i >= this.userStickers.length) {
                        break;
                    }
                    UserSticker userSticker = this.userStickers[i];
                    i2 = userSticker != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, userSticker) : size;
                    i++;
                }
            } else {
                size = size2;
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.name);
            }
            if (this.count != 0) {
                // A count of 1 adds 2 bytes. A negative count adds 11 bytes, since a negative
                // int32 is written as a 10-byte varint after the 1-byte tag.
                return size + CodedOutputByteBufferNano.computeInt32Size(4, this.count);
            }
            return size;
        }

        public GetUserOwnStickersResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserOwnStickersResponse;", this, new Object[]{input});
                if (result != null) {
                    return (GetUserOwnStickersResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        // An existing baseResp is kept and merged into. A second occurrence of
                        // field 1 therefore combines with the first instead of replacing it.
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    case 18:
                        // Tag 18 is field 2, length-delimited. Repeated stickers are appended to
                        // the ones already held rather than replacing them. Each element but the
                        // last consumes the next counted tag 18.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.userStickers == null ? 0 : this.userStickers.length;
                        UserSticker[] newArray = new UserSticker[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.userStickers, 0, newArray, 0, i);
                        }
                        int i2 = i;
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = new UserSticker();
                            input.readMessage(newArray[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = new UserSticker();
                        input.readMessage(newArray[i2]);
                        this.userStickers = newArray;
                        break;
                    // Tag 26 is field 3, length-delimited; the last occurrence wins.
                    case 26:
                        this.name = input.readString();
                        break;
                    // Tag 32 is field 4 as a varint; the last occurrence wins.
                    case 32:
                        this.count = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GetUserOwnStickersResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserOwnStickersResponse;", null, new Object[]{data});
                if (result != null) {
                    return (GetUserOwnStickersResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new GetUserOwnStickersResponse(), data);
        }

        public static GetUserOwnStickersResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserOwnStickersResponse;", null, new Object[]{input});
                if (result != null) {
                    return (GetUserOwnStickersResponse) result.value;
                }
            }
            return new GetUserOwnStickersResponse().mergeFrom(input);
        }
    }

    /**
     * Message holding a base response in field 1, repeated stickers in field 2 and paging in field
     * 3.
     */
    final class GetUserStickersResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetUserStickersResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public Paging paging;
        public UserSticker[] userStickers;

        public static GetUserStickersResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserStickersResponse;", null, new Object[0]);
                if (result != null) {
                    return (GetUserStickersResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetUserStickersResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetUserStickersResponse() {
            clear();
        }

        public GetUserStickersResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserStickersResponse;", this, new Object[0]);
                if (result != null) {
                    return (GetUserStickersResponse) result.value;
                }
            }
            this.baseResp = null;
            this.userStickers = UserSticker.emptyArray();
            this.paging = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.userStickers != null && this.userStickers.length > 0) {
                    for (int i = 0; i < this.userStickers.length; i++) {
                        UserSticker userSticker = this.userStickers[i];
                        if (userSticker != null) {
                            output.writeMessage(2, userSticker);
                        }
                    }
                }
                if (this.paging != null) {
                    output.writeMessage(3, this.paging);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            int size;
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Each field below is added under the same condition writeTo uses, so the size matches
            // the written bytes.
            int size2 = super.computeSerializedSize();
            if (this.baseResp != null) {
                size2 += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.userStickers != null && this.userStickers.length > 0) {
                int i = 0;
                int i2 = size2;
                while (true) {
                    size = i2;
                    if (i >= this.userStickers.length) {
                        break;
                    }
                    UserSticker userSticker = this.userStickers[i];
                    i2 = userSticker != null ? size + CodedOutputByteBufferNano.computeMessageSize(2, userSticker) : size;
                    i++;
                }
            } else {
                size = size2;
            }
            if (this.paging != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.paging);
            }
            return size;
        }

        public GetUserStickersResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserStickersResponse;", this, new Object[]{input});
                if (result != null) {
                    return (GetUserStickersResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                switch (tag) {
                    case 10:
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(this.baseResp);
                        break;
                    case 18:
                        // Tag 18 is field 2, length-delimited. Stickers are appended to the
                        // existing array, grown by the count of consecutive tag-18 entries.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int i = this.userStickers == null ? 0 : this.userStickers.length;
                        UserSticker[] newArray = new UserSticker[(arrayLength + i)];
                        if (i != 0) {
                            System.arraycopy(this.userStickers, 0, newArray, 0, i);
                        }
                        int i2 = i;
                        while (i2 < newArray.length - 1) {
                            newArray[i2] = new UserSticker();
                            input.readMessage(newArray[i2]);
                            input.readTag();
                            i2++;
                        }
                        newArray[i2] = new UserSticker();
                        input.readMessage(newArray[i2]);
                        this.userStickers = newArray;
                        break;
                    case 26:
                        // Tag 26 is field 3, length-delimited. An existing paging object is merged
                        // into rather than replaced.
                        if (this.paging == null) {
                            this.paging = new Paging();
                        }
                        input.readMessage(this.paging);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static GetUserStickersResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserStickersResponse;", null, new Object[]{data});
                if (result != null) {
                    return (GetUserStickersResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new GetUserStickersResponse(), data);
        }

        public static GetUserStickersResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserStickersResponse;", null, new Object[]{input});
                if (result != null) {
                    return (GetUserStickersResponse) result.value;
                }
            }
            return new GetUserStickersResponse().mergeFrom(input);
        }
    }
    /**
     * Message with myQuantity as field 1, ownedUserQuantity as field 2 and sticker as field 3.
     * These numbers are the wire contract and must match the peer's schema, while the Java field
     * order does not matter.
     */
    final class UserSticker extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile UserSticker[] _emptyArray;
        public Sticker sticker;
        public int myQuantity;
        public int ownedUserQuantity;

        /**
         * Returns one shared zero-length array, so callers needing an empty UserSticker[] do not
         * allocate each time. This is double-checked locking on the shared nano lock, and the
         * volatile field makes the published array visible to other threads.
         */
        public static UserSticker[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$UserSticker;", null,
                        new Object[0]);
                if (result != null) {
                    return (UserSticker[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserSticker[0];
                    }
                }
            }

            return _emptyArray;
        }

        public UserSticker() {
            // Starts from the same defaults as clear(), so a new instance and a cleared one both
            // serialize to zero bytes of their own fields.
            this.clear();
        }

        public UserSticker clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$UserSticker;", this,
                        new Object[0]);
                if (result != null) {
                    return (UserSticker) result.value;
                }
            }
            this.myQuantity = 0;
            this.ownedUserQuantity = 0;
            this.sticker = null;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // instead of reusing a value from before the reset.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // Here any non-null result counts as handled and its value is ignored. A null result
            // falls through to normal writing.
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // Zero, empty and null values are skipped, so a field holding its default looks the
            // same on the wire as an absent one. These conditions must match computeSerializedSize
            // exactly, or the reported size and the written bytes disagree.
            if (this.myQuantity != 0) {
                // For example, myQuantity 5 takes 2 bytes: tag byte 8 plus one varint byte. A
                // negative int32 is sign-extended to a 10-byte varint, so -1 takes 11 bytes.
                output.writeInt32(1, this.myQuantity);
            }

            if (this.ownedUserQuantity != 0) {
                output.writeInt32(2, this.ownedUserQuantity);
            }

            if (this.sticker != null) {
                output.writeMessage(3, this.sticker);
            }

            // The base class appends its own part last, after the known fields.
            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            // Starts from the base class's part and adds each field under the same condition
            // writeTo uses to write it.
            int size = super.computeSerializedSize();
            if (this.myQuantity != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.myQuantity);
            }

            if (this.ownedUserQuantity != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.ownedUserQuantity);
            }

            if (this.sticker != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.sticker);
            }

            return size;
        }

        /**
         * Reads fields into this instance without clearing it first. Scalars present in the input
         * replace current values, and absent ones keep them.
         */
        public UserSticker mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UserSticker;",
                        this, new Object[]{input});
                if (result != null) {
                    return (UserSticker) result.value;
                }
            }
            while(true) {
                // The tag is (field number << 3) | wire type, so 8 is field 1 varint, 16 is field
                // 2 varint and 26 is field 3 length-delimited (3 << 3 | 2). A tag of 0 means the
                // input is exhausted.
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.myQuantity = input.readInt32();
                        break;
                    case 16:
                        this.ownedUserQuantity = input.readInt32();
                        break;
                    case 26:
                        // An existing sticker is reused, so a repeated field 3 in the stream
                        // merges into the same object rather than replacing it.
                        if (this.sticker == null) {
                            this.sticker = new Sticker();
                        }

                        input.readMessage(this.sticker);
                        break;
                    default:
                        // Unrecognized tags are skipped so that senders with extra fields can
                        // still be read. False means an end-group tag, which ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        /**
         * Parses into a fresh instance, so no earlier state leaks in. Malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static UserSticker parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$UserSticker;", null,
                        new Object[]{data});
                if (result != null) {
                    return (UserSticker) result.value;
                }
            }
            return (UserSticker)MessageNano.mergeFrom(new UserSticker(), data);
        }

        public static UserSticker parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UserSticker;",
                        null, new Object[]{input});
                if (result != null) {
                    return (UserSticker) result.value;
                }
            }
            // Reads until the input reports tag 0. A stream carrying more than one message must
            // therefore be limited to this message's bytes first.
            return (new UserSticker()).mergeFrom(input);
        }
    }

    /**
     * Message with sticker as field 1 and quantity as field 2. Unlike UserSticker, the nested
     * sticker comes first on the wire.
     */
    final class RewardSticker extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile RewardSticker[] _emptyArray;
        public Sticker sticker;
        public int quantity;

        public static RewardSticker[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;", null,
                        new Object[0]);
                if (result != null) {
                    return (RewardSticker[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RewardSticker[0];
                    }
                }
            }

            return _emptyArray;
        }

        public RewardSticker() {
            this.clear();
        }

        public RewardSticker clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;", this,
                        new Object[0]);
                if (result != null) {
                    return (RewardSticker) result.value;
                }
            }
            this.sticker = null;
            this.quantity = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // Written in field-number order. computeSerializedSize below must apply the same null
            // and zero checks.
            if (this.sticker != null) {
                output.writeMessage(1, this.sticker);
            }

            if (this.quantity != 0) {
                output.writeInt32(2, this.quantity);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if (this.sticker != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.sticker);
            }

            if (this.quantity != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.quantity);
            }

            return size;
        }

        public RewardSticker mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;",
                        this, new Object[]{input});
                if (result != null) {
                    return (RewardSticker) result.value;
                }
            }
            while(true) {
                // Tag 10 is field 1 length-delimited (1 << 3 | 2) and 16 is field 2 varint (2 << 3
                // | 0). These are the reverse of UserSticker's numbering for the sticker.
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // Reused if already present, so a repeated field 1 merges into the same
                        // sticker.
                        if (this.sticker == null) {
                            this.sticker = new Sticker();
                        }

                        input.readMessage(this.sticker);
                        break;
                    case 16:
                        this.quantity = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static RewardSticker parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;", null,
                        new Object[]{data});
                if (result != null) {
                    return (RewardSticker) result.value;
                }
            }
            return (RewardSticker)MessageNano.mergeFrom(new RewardSticker(), data);
        }

        public static RewardSticker parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$RewardSticker;",
                        null, new Object[]{input});
                if (result != null) {
                    return (RewardSticker) result.value;
                }
            }
            return (new RewardSticker()).mergeFrom(input);
        }
    }

    /**
     * Message with id (int64) as field 1, name as field 2 and iconList as field 3.
     */
    final class Sticker extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile Sticker[] _emptyArray;
        public long id;
        public String name;
        public LvideoCommon.ImageUrl iconList;

        public static Sticker[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Sticker;", null, new Object[0]);
                if (result != null) {
                    return (Sticker[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Sticker[0];
                    }
                }
            }

            return _emptyArray;
        }

        public Sticker() {
            this.clear();
        }

        public Sticker clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Sticker;", this, new Object[0]);
                if (result != null) {
                    return (Sticker) result.value;
                }
            }
            this.id = 0L;
            // name starts as "" rather than null because writeTo and computeSerializedSize call
            // name.equals. A null name set by a caller makes both throw NullPointerException.
            this.name = "";
            this.iconList = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if (this.id != 0L) {
                // For example, id 300 needs a 2-byte varint, so with its tag byte the field takes
                // 3 bytes.
                output.writeInt64(1, this.id);
            }

            if (!this.name.equals("")) {
                output.writeString(2, this.name);
            }

            if (this.iconList != null) {
                output.writeMessage(3, this.iconList);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if (this.id != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }

            if (!this.name.equals("")) {
                // The string size covers the tag, the length varint and the UTF-8 bytes: "abc"
                // takes 1 + 1 + 3 = 5 bytes.
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }

            if (this.iconList != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.iconList);
            }

            return size;
        }

        public Sticker mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Sticker;",
                        this, new Object[]{input});
                if (result != null) {
                    return (Sticker) result.value;
                }
            }
            while(true) {
                // Tag 8 is field 1 varint, 18 is field 2 length-delimited and 26 is field 3
                // length-delimited.
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 8:
                        this.id = input.readInt64();
                        break;
                    case 18:
                        // readString replaces the previous name whole; strings are not merged like
                        // nested messages.
                        this.name = input.readString();
                        break;
                    case 26:
                        // Reused if already present, so a repeated field 3 merges into the same
                        // image entry.
                        if (this.iconList == null) {
                            this.iconList = new LvideoCommon.ImageUrl();
                        }

                        input.readMessage(this.iconList);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static Sticker parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Sticker;", null,
                        new Object[]{data});
                if (result != null) {
                    return (Sticker) result.value;
                }
            }
            return (Sticker)MessageNano.mergeFrom(new Sticker(), data);
        }

        public static Sticker parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Sticker;",
                        null, new Object[]{input});
                if (result != null) {
                    return (Sticker) result.value;
                }
            }
            return (new Sticker()).mergeFrom(input);
        }
    }

    /**
     * Response with baseResp, user and reward as fields 1 to 3, all nested messages. Any of them
     * can be null after parsing when the sender omitted it.
     */
    final class UserLoginResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile UserLoginResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public User user;
        public Reward reward;

        public static UserLoginResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$UserLoginResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (UserLoginResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UserLoginResponse[0];
                    }
                }
            }

            return _emptyArray;
        }

        public UserLoginResponse() {
            this.clear();
        }

        public UserLoginResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$UserLoginResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (UserLoginResponse) result.value;
                }
            }
            this.baseResp = null;
            this.user = null;
            this.reward = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // A non-null but empty nested message is still written, as its tag plus a zero length.
            // It therefore parses back as non-null.
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }

            if (this.user != null) {
                output.writeMessage(2, this.user);
            }

            if (this.reward != null) {
                output.writeMessage(3, this.reward);
            }

            super.writeTo(output);
        }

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
                // Each nested message costs its tag, a length varint and its own serialized size.
                // An empty one still costs 2 bytes.
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }

            if (this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.user);
            }

            if (this.reward != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, this.reward);
            }

            return size;
        }

        public UserLoginResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UserLoginResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (UserLoginResponse) result.value;
                }
            }
            while(true) {
                // Tags 10, 18 and 26 are fields 1, 2 and 3, all with wire type 2
                // (length-delimited).
                int tag = input.readTag();
                switch(tag) {
                    case 0:
                        return this;
                    case 10:
                        // Existing sub-messages are reused, so repeated occurrences of fields 1 to
                        // 3 merge instead of replacing earlier data.
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }

                        input.readMessage(this.baseResp);
                        break;
                    case 18:
                        if (this.user == null) {
                            this.user = new User();
                        }

                        input.readMessage(this.user);
                        break;
                    case 26:
                        if (this.reward == null) {
                            this.reward = new Reward();
                        }

                        input.readMessage(this.reward);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }
        }

        public static UserLoginResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$UserLoginResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (UserLoginResponse) result.value;
                }
            }
            return (UserLoginResponse)MessageNano.mergeFrom(new UserLoginResponse(), data);
        }

        public static UserLoginResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UserLoginResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (UserLoginResponse) result.value;
                }
            }
            return (new UserLoginResponse()).mergeFrom(input);
        }
    }

    /**
     * Response message with fields 1 to 10. Scalars equal to 0 and null array entries are left off
     * the wire, so a reader that starts from clear() sees the same defaults.
     */
    final class GetViewReportResponse extends MessageNano{
        // Hot-fix hook: when set, each method first offers the call to the patch.
        private static volatile IFixer __fixer_ly06__;
        /**
         * Volatile so the double-checked lazy init in emptyArray() never hands another thread a
         * half-published reference.
         */
        private static volatile GetViewReportResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public Ability[] commonAbilities;
        public Ability[] englishAbilities;
        public long dailyWatchTime;
        public long dailyEnWatchTime;
        public long weeklyWatchTime;
        public long weeklyEnWatchTime;
        public DailyWatchTime[] latestDaysWatchTime;
        public Cell[] favoriteCells;
        public Cell[] recommendedCells;

        public GetViewReportResponse() {
            this.clear();
        }

        /**
         * Returns one shared zero-length array, created at most once under the library's lazy-init
         * lock. Sharing is fine because a zero-length array has no slots to change. A non-null
         * fixer result replaces the whole method.
         */
        public static GetViewReportResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse;", null,
                        new Object[0]);
                if(result != null) {
                    return (GetViewReportResponse[]) result.value;
                }
            }
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new GetViewReportResponse[0];
                    }
                }
            }

            return _emptyArray;
        }

        /**
         * Resets every field to its wire default. Repeated fields get the shared empty arrays
         * rather than null, so callers can read .length without a null check. Both the constructor
         * and reuse of an instance rely on this.
         */
        public GetViewReportResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse;", this,
                        new Object[0]);
                if(result != null) {
                    return (GetViewReportResponse) result.value;
                }
            }
            this.baseResp = null;
            this.commonAbilities = Ability.emptyArray();
            this.englishAbilities = Ability.emptyArray();
            this.dailyWatchTime = 0L;
            this.dailyEnWatchTime = 0L;
            this.weeklyWatchTime = 0L;
            this.weeklyEnWatchTime = 0L;
            this.latestDaysWatchTime = DailyWatchTime.emptyArray();
            this.favoriteCells = Cell.emptyArray();
            this.recommendedCells = Cell.emptyArray();
            // -1 marks the cached serialized size as stale, so the next size query recomputes it
            // instead of trusting a value from before the reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes fields in ascending field-number order. The skip rules here must match
         * computeSerializedSize exactly. writeMessage prefixes each nested message with its
         * computed length, so any mismatch corrupts the bytes that follow.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // A non-null fixer result means the patch has already written the output, so nothing
            // more is written here. A null result falls through to the normal path.
            if(fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if(this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }

            int i;
            Ability element;
            // Each non-null element goes out as its own field-2 record. Null slots are skipped
            // here and in the size count alike, so an array of 3 with one null writes 2 records.
            if(this.commonAbilities != null && this.commonAbilities.length > 0) {
                for(i = 0; i < this.commonAbilities.length; ++i) {
                    element = this.commonAbilities[i];
                    if(element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }

            if(this.englishAbilities != null && this.englishAbilities.length > 0) {
                for(i = 0; i < this.englishAbilities.length; ++i) {
                    element = this.englishAbilities[i];
                    if(element != null) {
                        output.writeMessage(3, element);
                    }
                }
            }

            // Zero counts as absent and is not written. A reader that starts from clear() already
            // holds 0, so the value survives a round trip. For example, 3600 costs 1 tag byte plus
            // 2 varint bytes, 3 bytes in all.
            if(this.dailyWatchTime != 0L) {
                output.writeInt64(4, this.dailyWatchTime);
            }

            if(this.dailyEnWatchTime != 0L) {
                output.writeInt64(5, this.dailyEnWatchTime);
            }

            if(this.weeklyWatchTime != 0L) {
                output.writeInt64(6, this.weeklyWatchTime);
            }

            if(this.weeklyEnWatchTime != 0L) {
                output.writeInt64(7, this.weeklyEnWatchTime);
            }

            DailyWatchTime element1;
            if(this.latestDaysWatchTime != null && this.latestDaysWatchTime.length > 0) {
                for(i = 0; i < this.latestDaysWatchTime.length; ++i) {
                    element1 = this.latestDaysWatchTime[i];
                    if(element1 != null) {
                        output.writeMessage(8, element1);
                    }
                }
            }

            Cell element2;
            if(this.favoriteCells != null && this.favoriteCells.length > 0) {
                for(i = 0; i < this.favoriteCells.length; ++i) {
                    element2 = this.favoriteCells[i];
                    if(element2 != null) {
                        output.writeMessage(9, element2);
                    }
                }
            }

            if(this.recommendedCells != null && this.recommendedCells.length > 0) {
                for(i = 0; i < this.recommendedCells.length; ++i) {
                    element2 = this.recommendedCells[i];
                    if(element2 != null) {
                        output.writeMessage(10, element2);
                    }
                }
            }

            // Called after the declared fields so any base-class output follows them.
            super.writeTo(output);
        }

        /**
         * Must include and skip exactly what writeTo does, field by field and element by element.
         * Otherwise the length prefix written for this message will not match its body.
         */
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if(result != null) {
                    return (Integer) result.value;
                }
            }
            // Starts from the base-class size so the total covers everything writeTo emits,
            // including super.writeTo.
            int size = super.computeSerializedSize();
            if(this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }

            int i;
            Ability element;
            if(this.commonAbilities != null && this.commonAbilities.length > 0) {
                for(i = 0; i < this.commonAbilities.length; ++i) {
                    element = this.commonAbilities[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }

            if(this.englishAbilities != null && this.englishAbilities.length > 0) {
                for(i = 0; i < this.englishAbilities.length; ++i) {
                    element = this.englishAbilities[i];
                    if(element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                }
            }

            if(this.dailyWatchTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.dailyWatchTime);
            }

            if(this.dailyEnWatchTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, this.dailyEnWatchTime);
            }

            if(this.weeklyWatchTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, this.weeklyWatchTime);
            }

            if(this.weeklyEnWatchTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, this.weeklyEnWatchTime);
            }

            DailyWatchTime element1;
            if(this.latestDaysWatchTime != null && this.latestDaysWatchTime.length > 0) {
                for(i = 0; i < this.latestDaysWatchTime.length; ++i) {
                    element1 = this.latestDaysWatchTime[i];
                    if(element1 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, element1);
                    }
                }
            }

            Cell element2;
            if(this.favoriteCells != null && this.favoriteCells.length > 0) {
                for(i = 0; i < this.favoriteCells.length; ++i) {
                    element2 = this.favoriteCells[i];
                    if(element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(9, element2);
                    }
                }
            }

            if(this.recommendedCells != null && this.recommendedCells.length > 0) {
                for(i = 0; i < this.recommendedCells.length; ++i) {
                    element2 = this.recommendedCells[i];
                    if(element2 != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(10, element2);
                    }
                }
            }

            return size;
        }


        public static GetViewReportResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            // When __fixer_ly06__ is set and fix returns a non-null result, its value is returned
            // and no parsing happens. The same guard opens every method below.
            return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse;", null, new Object[]{input})) == null) ? new GetViewReportResponse().mergeFrom(input) : (GetViewReportResponse) fix.value;
        }

        @Override
        public GetViewReportResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse;", this, new Object[]{input})) != null) {
                return (GetViewReportResponse) fix.value;
            }
            // Reads tags until 0 (end of input), overwriting scalars and appending to arrays, so
            // merging into a filled instance combines both.
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // Tag 10 is field 1 (1 << 3) with wire type 2, length-delimited.
                if (tag == 10) {
                    // A repeated field 1 merges into the existing baseResp instead of replacing
                    // it.
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    // Repeated fields append the run of consecutive entries with the same tag to the existing array
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    Ability[] abilityArr = this.commonAbilities;
                    // Example: 2 existing entries and a run of 3 tag-18 entries give a 5-slot
                    // array. Slots 0-1 are copied and slots 2-4 are read.
                    int length = abilityArr == null ? 0 : abilityArr.length;
                    Ability[] abilityArr2 = new Ability[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.commonAbilities, 0, abilityArr2, 0, length);
                    }
                    // Every entry but the last is followed by readTag, which consumes the next tag
                    // of the same run. The last entry is read without it, so the outer loop's
                    // readTag sees the following field.
                    while (length < abilityArr2.length - 1) {
                        abilityArr2[length] = new Ability();
                        input.readMessage(abilityArr2[length]);
                        input.readTag();
                        length++;
                    }
                    abilityArr2[length] = new Ability();
                    input.readMessage(abilityArr2[length]);
                    this.commonAbilities = abilityArr2;
                } else if (tag == 26) {
                    // Tag 26 is field 3, length-delimited. It is handled the same way as field 2.
                    int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    Ability[] abilityArr3 = this.englishAbilities;
                    int length2 = abilityArr3 == null ? 0 : abilityArr3.length;
                    Ability[] abilityArr4 = new Ability[(arrayLength2 + length2)];
                    if (length2 != 0) {
                        System.arraycopy(this.englishAbilities, 0, abilityArr4, 0, length2);
                    }
                    while (length2 < abilityArr4.length - 1) {
                        abilityArr4[length2] = new Ability();
                        input.readMessage(abilityArr4[length2]);
                        input.readTag();
                        length2++;
                    }
                    abilityArr4[length2] = new Ability();
                    input.readMessage(abilityArr4[length2]);
                    this.englishAbilities = abilityArr4;
                } else if (tag == 32) {
                    // Tags 32, 40, 48 and 56 are fields 4-7 with wire type 0 (varint). A later
                    // occurrence overwrites the earlier value.
                    this.dailyWatchTime = input.readInt64();
                } else if (tag == 40) {
                    this.dailyEnWatchTime = input.readInt64();
                } else if (tag == 48) {
                    this.weeklyWatchTime = input.readInt64();
                } else if (tag == 56) {
                    this.weeklyEnWatchTime = input.readInt64();
                } else if (tag == 66) {
                    // Tag 66 is field 8, length-delimited.
                    int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                    DailyWatchTime[] dailyWatchTimeArr = this.latestDaysWatchTime;
                    int length3 = dailyWatchTimeArr == null ? 0 : dailyWatchTimeArr.length;
                    DailyWatchTime[] dailyWatchTimeArr2 = new DailyWatchTime[(arrayLength3 + length3)];
                    if (length3 != 0) {
                        System.arraycopy(this.latestDaysWatchTime, 0, dailyWatchTimeArr2, 0, length3);
                    }
                    while (length3 < dailyWatchTimeArr2.length - 1) {
                        dailyWatchTimeArr2[length3] = new DailyWatchTime();
                        input.readMessage(dailyWatchTimeArr2[length3]);
                        input.readTag();
                        length3++;
                    }
                    dailyWatchTimeArr2[length3] = new DailyWatchTime();
                    input.readMessage(dailyWatchTimeArr2[length3]);
                    this.latestDaysWatchTime = dailyWatchTimeArr2;
                } else if (tag == 74) {
                    // Tag 74 is field 9, length-delimited.
                    int arrayLength4 = WireFormatNano.getRepeatedFieldArrayLength(input, 74);
                    Cell[] cellArr = this.favoriteCells;
                    int length4 = cellArr == null ? 0 : cellArr.length;
                    Cell[] cellArr2 = new Cell[(arrayLength4 + length4)];
                    if (length4 != 0) {
                        System.arraycopy(this.favoriteCells, 0, cellArr2, 0, length4);
                    }
                    while (length4 < cellArr2.length - 1) {
                        cellArr2[length4] = new Cell();
                        input.readMessage(cellArr2[length4]);
                        input.readTag();
                        length4++;
                    }
                    cellArr2[length4] = new Cell();
                    input.readMessage(cellArr2[length4]);
                    this.favoriteCells = cellArr2;
                } else if (tag == 82) {
                    // Tag 82 is field 10, length-delimited.
                    int arrayLength5 = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    Cell[] cellArr3 = this.recommendedCells;
                    int length5 = cellArr3 == null ? 0 : cellArr3.length;
                    Cell[] cellArr4 = new Cell[(arrayLength5 + length5)];
                    if (length5 != 0) {
                        System.arraycopy(this.recommendedCells, 0, cellArr4, 0, length5);
                    }
                    while (length5 < cellArr4.length - 1) {
                        cellArr4[length5] = new Cell();
                        input.readMessage(cellArr4[length5]);
                        input.readTag();
                        length5++;
                    }
                    cellArr4[length5] = new Cell();
                    input.readMessage(cellArr4[length5]);
                    this.recommendedCells = cellArr4;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    // parseUnknownField skips unknown fields and returns false only on an
                    // end-group tag. That tag ends this message.
                    return this;
                }
            }
        }

        public static GetViewReportResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            // MessageNano.mergeFrom reports malformed bytes as InvalidProtocolBufferNanoException
            // rather than a plain IOException.
            return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse;", null, new Object[]{data})) == null) ? (GetViewReportResponse) MessageNano.mergeFrom(new GetViewReportResponse(), data) : (GetViewReportResponse) fix.value;
        }

        /**
         * One day's entry: dateTimestamp is field 1 and totalTime is field 2, both int64.
         */
        public static final class DailyWatchTime extends MessageNano {
            private static volatile IFixer __fixer_ly06__;
            private static volatile DailyWatchTime[] _emptyArray;
            public long dateTimestamp;
            public long totalTime;

            public DailyWatchTime clear() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$DailyWatchTime;", this, new Object[0])) != null) {
                    return (DailyWatchTime) fix.value;
                }
                // The zero defaults are also the values writeTo omits.
                this.dateTimestamp = 0;
                this.totalTime = 0;
                // -1 marks the cached serialized size as stale. Any clear must reset it, or
                // getSerializedSize could return a size for old contents.
                this.cachedSize = -1;
                return this;
            }

            public static DailyWatchTime parseFrom(CodedInputByteBufferNano input) throws IOException {
                FixerResult fix;
                return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$DailyWatchTime;", null, new Object[]{input})) == null) ? new DailyWatchTime().mergeFrom(input) : (DailyWatchTime) fix.value;
            }

            public static DailyWatchTime[] emptyArray() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$DailyWatchTime;", null, new Object[0])) != null) {
                    return (DailyWatchTime[]) fix.value;
                }
                // Double-checked lazy init. The volatile field plus the shared library lock ensure
                // every caller gets the same zero-length array.
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new DailyWatchTime[0];
                        }
                    }
                }
                return _emptyArray;
            }

            @Override
            public DailyWatchTime mergeFrom(CodedInputByteBufferNano input) throws IOException {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$DailyWatchTime;", this, new Object[]{input})) != null) {
                    return (DailyWatchTime) fix.value;
                }
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    // Tag 8 is field 1, tag 16 is field 2, both varint.
                    if (tag == 8) {
                        this.dateTimestamp = input.readInt64();
                    } else if (tag == 16) {
                        this.totalTime = input.readInt64();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static DailyWatchTime parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                FixerResult fix;
                return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$DailyWatchTime;", null, new Object[]{data})) == null) ? (DailyWatchTime) MessageNano.mergeFrom(new DailyWatchTime(), data) : (DailyWatchTime) fix.value;
            }

            public DailyWatchTime() {
                // Sets all defaults, so no field starts out with the JVM default for its type.
                clear();
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((__fixer_ly06__ instanceof IFixer) && __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) != null) {
                    return;
                }
                long j = this.dateTimestamp;
                // Zero values are not written, so an explicit 0 and an absent field read back the
                // same. A negative int64 takes 10 bytes of varint plus its tag.
                if (j != 0) {
                    output.writeInt64(1, j);
                }
                long j2 = this.totalTime;
                if (j2 != 0) {
                    output.writeInt64(2, j2);
                }
                // Runs after the known fields, so the base class output follows them.
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                    return ((Integer) fix.value).intValue();
                }
                // Must count exactly the fields writeTo writes under the same conditions.
                // Otherwise the length prefix written for this message inside a parent would not
                // match its bytes.
                int computeSerializedSize = super.computeSerializedSize();
                long j = this.dateTimestamp;
                if (j != 0) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, j);
                }
                long j2 = this.totalTime;
                return j2 != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(2, j2) : computeSerializedSize;
            }
        }

        /**
         * Named score: name is field 1 (string), score is field 2 (int32).
         */
        public static final class Ability extends MessageNano {
            private static volatile IFixer __fixer_ly06__;
            private static volatile Ability[] _emptyArray;
            public String name;
            public int score;

            public Ability clear() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Ability;", this, new Object[0])) != null) {
                    return (Ability) fix.value;
                }
                // name is never left null here, so writeTo and computeSerializedSize can call
                // equals on it. A null assigned from outside would throw there.
                this.name = "";
                this.score = 0;
                this.cachedSize = -1;
                return this;
            }

            public static Ability parseFrom(CodedInputByteBufferNano input) throws IOException {
                FixerResult fix;
                return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Ability;", null, new Object[]{input})) == null) ? new Ability().mergeFrom(input) : (Ability) fix.value;
            }

            public static Ability[] emptyArray() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Ability;", null, new Object[0])) != null) {
                    return (Ability[]) fix.value;
                }
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Ability[0];
                        }
                    }
                }
                return _emptyArray;
            }

            @Override
            public Ability mergeFrom(CodedInputByteBufferNano input) throws IOException {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Ability;", this, new Object[]{input})) != null) {
                    return (Ability) fix.value;
                }
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    // Tag 10 is field 1, length-delimited string; tag 16 is field 2, varint.
                    if (tag == 10) {
                        this.name = input.readString();
                    } else if (tag == 16) {
                        this.score = input.readInt32();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static Ability parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                FixerResult fix;
                return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Ability;", null, new Object[]{data})) == null) ? (Ability) MessageNano.mergeFrom(new Ability(), data) : (Ability) fix.value;
            }

            public Ability() {
                clear();
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((__fixer_ly06__ instanceof IFixer) && __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) != null) {
                    return;
                }
                // An empty name is not written and reads back as "".
                if (!this.name.equals("")) {
                    output.writeString(1, this.name);
                }
                int i = this.score;
                if (i != 0) {
                    output.writeInt32(2, i);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                    return ((Integer) fix.value).intValue();
                }
                int computeSerializedSize = super.computeSerializedSize();
                if (!this.name.equals("")) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.name);
                }
                int i = this.score;
                // A negative int32 is sign-extended, so it takes 10 bytes of varint like an int64.
                return i != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(2, i) : computeSerializedSize;
            }
        }

        /**
         * One card entry: cardInfo is field 1 (message), recommendation is field 2 (string),
         * favourite is field 3 (bool).
         */
        public static final class Cell extends MessageNano {
            private static volatile IFixer __fixer_ly06__;
            private static volatile Cell[] _emptyArray;
            public CardInfo cardInfo;
            public String recommendation;
            public boolean favourite;

            public Cell clear() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Cell;", this, new Object[0])) != null) {
                    return (Cell) fix.value;
                }
                // A null cardInfo means absent. It is only created when field 1 is read.
                this.cardInfo = null;
                this.recommendation = "";
                this.favourite = false;
                this.cachedSize = -1;
                return this;
            }

            public static Cell parseFrom(CodedInputByteBufferNano input) throws IOException {
                FixerResult fix;
                return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Cell;", null, new Object[]{input})) == null) ? new Cell().mergeFrom(input) : (Cell) fix.value;
            }

            public static Cell[] emptyArray() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Cell;", null, new Object[0])) != null) {
                    return (Cell[]) fix.value;
                }
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Cell[0];
                        }
                    }
                }
                return _emptyArray;
            }

            @Override
            public Cell mergeFrom(CodedInputByteBufferNano input) throws IOException {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Cell;", this, new Object[]{input})) != null) {
                    return (Cell) fix.value;
                }
                while (true) {
                    int tag = input.readTag();
                    if (tag == 0) {
                        return this;
                    }
                    // Tag 10 is field 1, length-delimited; tag 18 is field 2, string; tag 24 is
                    // field 3, varint bool. A repeated field 1 merges into the existing cardInfo.
                    if (tag == 10) {
                        if (this.cardInfo == null) {
                            this.cardInfo = new CardInfo();
                        }
                        input.readMessage(this.cardInfo);
                    } else if (tag == 18) {
                        this.recommendation = input.readString();
                    } else if (tag == 24) {
                        this.favourite = input.readBool();
                    } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                }
            }

            public static Cell parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                FixerResult fix;
                return (!(__fixer_ly06__ instanceof IFixer) || (fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetViewReportResponse$Cell;", null, new Object[]{data})) == null) ? (Cell) MessageNano.mergeFrom(new Cell(), data) : (Cell) fix.value;
            }

            public Cell() {
                clear();
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if ((__fixer_ly06__ instanceof IFixer) && __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) != null) {
                    return;
                }
                CardInfo cardInfo2 = this.cardInfo;
                // A CardInfo with no set fields is still written as an empty length-delimited
                // field, unlike the scalars.
                if (cardInfo2 != null) {
                    output.writeMessage(1, cardInfo2);
                }
                if (!this.recommendation.equals("")) {
                    output.writeString(2, this.recommendation);
                }
                // false is the default and is not written, so only true reaches the wire.
                if (this.favourite) {
                    output.writeBool(3, this.favourite);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                FixerResult fix;
                if ((__fixer_ly06__ instanceof IFixer) && (fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                    return ((Integer) fix.value).intValue();
                }
                int computeSerializedSize = super.computeSerializedSize();
                CardInfo cardInfo2 = this.cardInfo;
                if (cardInfo2 != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, cardInfo2);
                }
                if (!this.recommendation.equals("")) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.recommendation);
                }
                // Mirrors writeTo: the bool is counted only when true.
                return this.favourite ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(3, this.favourite) : computeSerializedSize;
            }
        }
    }

    /**
     * Message with field 1 (memberType, int32) and field 2 (expiredAt, int64). Both are omitted
     * from the wire when 0.
     */
    final class Member extends MessageNano{
        private static volatile IFixer __fixer_ly06__;
        private static volatile Member[] _emptyArray;
        public int memberType;
        public long expiredAt;

        public Member() {
            this.clear();
        }

        public static Member[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Member;", null, new Object[0]);
                if(result != null) {
                    return (Member[]) result.value;
                }
            }
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new Member[0];
                    }
                }
            }

            return _emptyArray;
        }

        public Member clear() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Member;", this, new Object[0]);
                if(result != null) {
                    return (Member) result.value;
                }
            }
            this.memberType = 0;
            this.expiredAt = 0L;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // writeInt32 sign-extends, so a negative memberType would take 10 bytes. 11 takes 1
            // tag byte plus 1 value byte, 2 bytes in all.
            if(this.memberType != 0) {
                output.writeInt32(1, this.memberType);
            }

            if(this.expiredAt != 0L) {
                // For example, 1,000,000,000 needs a 5-byte varint plus a 1-byte tag, so
                // computeInt64Size returns 6.
                output.writeInt64(2, this.expiredAt);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if(result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if(this.memberType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, this.memberType);
            }

            if(this.expiredAt != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.expiredAt);
            }

            return size;
        }

        /**
         * Reads tags until readTag() returns 0 at the end of input. Each tag is (field << 3) |
         * wire type, so 8 is field 1 as a varint and 16 is field 2 as a varint. Fields present in
         * the input overwrite current values; absent ones keep them.
         */
        public Member mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Member;",
                        this, new Object[]{input});
                if(result != null) {
                    return (Member) result.value;
                }
            }
            int tag;
            while((tag = input.readTag()) != 0) {
                int value;
                switch(tag) {
                    case 8:
                        value = input.readInt32();
                        // Values outside the known member types are ignored.
                        switch(value) {
                            // Because 0 is in the accepted set, an explicit 0 on the wire resets
                            // memberType. An unlisted value leaves the previous memberType in
                            // place rather than clearing it. Case 11 falling into default only
                            // reaches the break.
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 11:
                                this.memberType = value;
                            default:
                                break;
                        }
                        break;
                    case 16:
                        // No range check is applied. If the field appears twice, the last
                        // occurrence wins.
                        this.expiredAt = input.readInt64();
                        break;
                    default:
                        // Skips any field this class does not know, so newer senders stay
                        // readable. A false return, which comes at an end-group tag, stops the
                        // parse and keeps the fields read so far.
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }

            return this;
        }

        /**
         * Always parses into a fresh instance, so no prior state leaks in. Malformed or truncated
         * bytes raise InvalidProtocolBufferNanoException.
         */
        public static Member parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Member;", null,
                        new Object[]{data});
                if(result != null) {
                    return (Member) result.value;
                }
            }
            return MessageNano.mergeFrom(new Member(), data);
        }

        /**
         * Consumes the stream until its end or an end-group tag. A caller reading an embedded
         * message has to bound the input first.
         */
        public static Member parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Member;",
                        null, new Object[]{input});
                if(result != null) {
                    return (Member) result.value;
                }
            }
            return (new Member()).mergeFrom(input);
        }
    }

    /**
     * Wrapper carrying only field 2 (member). Field 1 is neither written nor read, and arrives
     * through the unknown-field path if present.
     */
    final class User extends MessageNano{
        private static volatile IFixer __fixer_ly06__;
        private static volatile User[] _emptyArray;
        public Member member;

        public User() {
            this.clear();
        }

        public static User[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$User;", null, new Object[0]);
                if(result != null) {
                    return (User[]) result.value;
                }
            }
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new User[0];
                    }
                }
            }

            return _emptyArray;
        }

        public User clear() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$User;", this, new Object[0]);
                if(result != null) {
                    return (User) result.value;
                }
            }
            this.member = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // Field number 2 here must stay paired with tag 18 in mergeFrom, or a round trip
            // silently drops member.
            if(this.member != null) {
                output.writeMessage(2, this.member);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if(result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if(this.member != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.member);
            }

            return size;
        }

        public User mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$User;",
                        this, new Object[]{input});
                if(result != null) {
                    return (User) result.value;
                }
            }
            int tag;
            while((tag = input.readTag()) != 0) {
                switch(tag) {
                    // 18 is field 2, length-delimited. An existing member is reused, so a second
                    // occurrence merges into the first rather than replacing it. An unlisted
                    // memberType in the second occurrence keeps the first one's value.
                    case 18:
                        if(this.member == null) {
                            this.member = new Member();
                        }

                        input.readMessage(this.member);
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }

            return this;
        }

        public static User parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$User;", null, new Object[]{data});
                if(result != null) {
                    return (User) result.value;
                }
            }
            return MessageNano.mergeFrom(new User(), data);
        }

        public static User parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$User;",
                        null, new Object[]{input});
                if(result != null) {
                    return (User) result.value;
                }
            }
            return (new User()).mergeFrom(input);
        }
    }

    /**
     * Response with baseResp (1), user (2), memberSchema (3) and memberSchemaTitle (4). Null
     * messages and empty strings are omitted from the wire.
     */
    final class GetUserResponse extends MessageNano{
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetUserResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public User user;
        public String memberSchema;
        public String memberSchemaTitle;

        public GetUserResponse() {
            this.clear();
        }

        public static GetUserResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserResponse;", null,
                        new Object[0]);
                if(result != null) {
                    return (GetUserResponse[]) result.value;
                }
            }
            if(_emptyArray == null) {
                synchronized(InternalNano.LAZY_INIT_LOCK) {
                    if(_emptyArray == null) {
                        _emptyArray = new GetUserResponse[0];
                    }
                }
            }

            return _emptyArray;
        }

        public GetUserResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserResponse;", this,
                        new Object[0]);
                if(result != null) {
                    return (GetUserResponse) result.value;
                }
            }
            this.baseResp = null;
            this.user = null;
            // The string fields must never be null. writeTo and computeSerializedSize call equals
            // on them, and a null would throw NullPointerException. readString supplies non-null
            // values.
            this.memberSchema = "";
            this.memberSchemaTitle = "";
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if(this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }

            if(this.user != null) {
                output.writeMessage(2, this.user);
            }

            // An empty string is treated as absent, matching the "" that clear() leaves for a
            // reader.
            if(!this.memberSchema.equals("")) {
                output.writeString(3, this.memberSchema);
            }

            if(!this.memberSchemaTitle.equals("")) {
                output.writeString(4, this.memberSchemaTitle);
            }

            super.writeTo(output);
        }

        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if(result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if(this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }

            if(this.user != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.user);
            }

            if(!this.memberSchema.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.memberSchema);
            }

            if(!this.memberSchemaTitle.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.memberSchemaTitle);
            }

            return size;
        }

        public GetUserResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserResponse;",
                        this, new Object[]{input});
                if(result != null) {
                    return (GetUserResponse) result.value;
                }
            }
            int tag;
            while((tag = input.readTag()) != 0) {
                switch(tag) {
                    // 10 is field 1, length-delimited. As with user, an existing baseResp is
                    // merged into rather than replaced.
                    case 10:
                        if(this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }

                        input.readMessage(this.baseResp);
                        break;
                    case 18:
                        if(this.user == null) {
                            this.user = new User();
                        }

                        input.readMessage(this.user);
                        break;
                    // 26 is field 3 and 34 is field 4, both length-delimited strings. A repeated
                    // occurrence replaces the earlier value.
                    case 26:
                        this.memberSchema = input.readString();
                        break;
                    case 34:
                        this.memberSchemaTitle = input.readString();
                        break;
                    default:
                        if(!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                }
            }

            return this;
        }

        public static GetUserResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserResponse;", null,
                        new Object[]{data});
                if(result != null) {
                    return (GetUserResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new GetUserResponse(), data);
        }

        public static GetUserResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserResponse;",
                        null, new Object[]{input});
                if(result != null) {
                    return (GetUserResponse) result.value;
                }
            }
            return (new GetUserResponse()).mergeFrom(input);
        }
    }

    /**
     * Message with an optional CardInfo as field 1 and a reason string as field 2.
     */
    public static final class RecommendationItem extends MessageNano {
        private static volatile IFixer __fixer_ly06__ = null;
        private static volatile RecommendationItem[] _emptyArray;
        public CardInfo cardInfo;
        public String reason;

        public static RecommendationItem[] emptyArray() {
            // When a hook is installed and returns a non-null result, its value is returned
            // instead of running the code below. A null result falls through to the normal path.
            // The same pattern guards every method here.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$RecommendationItem;", null, new Object[0]);
                if (fixResult != null) {
                    return (RecommendationItem[]) fixResult.value;
                }
            }
            // Double-checked lazy init. The field is volatile, so a thread that skips the lock
            // still sees a fully built array. All callers share the one zero-length instance.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new RecommendationItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public RecommendationItem() {
            // clear sets the defaults, so reason starts as "" rather than null.
            clear();
        }

        public RecommendationItem clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$RecommendationItem;", this, new Object[0]);
                if (fixResult != null) {
                    return (RecommendationItem) fixResult.value;
                }
            }
            this.cardInfo = null;
            this.reason = "";
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it after a clear.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // A non-null fix result means the hook has done the write, and the default encoding is
            // skipped. The result's value is not used.
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.cardInfo != null) {
                    output.writeMessage(1, this.cardInfo);
                }
                // An empty reason is not written, so empty and unset look the same on the wire.
                // reason must not be null here or equals throws.
                if (!this.reason.equals("")) {
                    output.writeString(2, this.reason);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fixResult != null) {
                    return ((Integer) fixResult.value).intValue();
                }
            }
            // The skip rules here must match writeTo exactly. When this message is nested, this
            // size becomes its length prefix, and a mismatch corrupts the enclosing stream.
            int size = super.computeSerializedSize();
            if (this.cardInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.cardInfo);
            }
            if (this.reason.equals("")) {
                return size;
            }
            return size + CodedOutputByteBufferNano.computeStringSize(2, this.reason);
        }

        @Override
        public RecommendationItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$RecommendationItem;", this, new Object[]{input});
                if (fixResult != null) {
                    return (RecommendationItem) fixResult.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                // readTag returns 0 at the end of the input or at the current limit, and that ends
                // the parse.
                if (tag != 0) {
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10), a length-delimited
                    // message. Tag 18 is field 2 (2 << 3 | 2), also length-delimited.
                    if (tag != 10) {
                        if (tag != 18) {
                            // Unknown tags are skipped and not kept, so they are lost on a round
                            // trip. A false result ends the parse at an end-group tag.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // If the string field appears more than once, the last value wins.
                            this.reason = input.readString();
                        }
                    } else {
                        // A repeated field 1 merges into the existing CardInfo instead of
                        // replacing it.
                        if (this.cardInfo == null) {
                            this.cardInfo = new CardInfo();
                        }
                        input.readMessage(this.cardInfo);
                    }
                } else {
                    return this;
                }
            }
        }

        public static RecommendationItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$RecommendationItem;", null, new Object[]{data});
                if (fixResult != null) {
                    return (RecommendationItem) fixResult.value;
                }
            }
            // Throws InvalidProtocolBufferNanoException when the data is truncated or malformed.
            return MessageNano.mergeFrom(new RecommendationItem(), data);
        }

        public static RecommendationItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$RecommendationItem;", null, new Object[]{input});
                if (fixResult != null) {
                    return (RecommendationItem) fixResult.value;
                }
            }
            // Reads fields until the input ends or its current limit is reached.
            return new RecommendationItem().mergeFrom(input);
        }
    }

    /**
     * Message with an optional base response as field 1, repeated RecommendationItem cells as
     * field 2 and optional paging as field 3.
     */
    public static final class GetRecommendationsResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__ = null;
        private static volatile GetRecommendationsResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public RecommendationItem[] cells;
        public Paging paging;

        public static GetRecommendationsResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRecommendationsResponse;", null, new Object[0]);
                if (fixResult != null) {
                    return (GetRecommendationsResponse[]) fixResult.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetRecommendationsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetRecommendationsResponse() {
            clear();
        }

        public GetRecommendationsResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRecommendationsResponse;", this, new Object[0]);
                if (fixResult != null) {
                    return (GetRecommendationsResponse) fixResult.value;
                }
            }
            this.baseResp = null;
            // cells starts as the shared empty array rather than null. writeTo and the size code
            // also accept null.
            this.cells = RecommendationItem.emptyArray();
            this.paging = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                // Null elements in cells are skipped, so fewer entries than cells.length can be
                // written. The size loop skips the same elements, which keeps both counts equal.
                if (this.cells != null && this.cells.length > 0) {
                    for (RecommendationItem element : this.cells) {
                        if (element != null) {
                            output.writeMessage(2, element);
                        }
                    }
                }
                if (this.paging != null) {
                    output.writeMessage(3, this.paging);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fixResult != null) {
                    return ((Integer) fixResult.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            // Each cell counts its own tag and length prefix. Example: two non-null cells of 4
            // bytes each add 2 × (1 + 1 + 4) = 12.
            if (this.cells != null && this.cells.length > 0) {
                for (RecommendationItem element : this.cells) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.paging != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.paging);
            }
            return size;
        }

        @Override
        public GetRecommendationsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRecommendationsResponse;", this, new Object[]{input});
                if (fixResult != null) {
                    return (GetRecommendationsResponse) fixResult.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // Tags 10, 18 and 26 are fields 1, 2 and 3, all length-delimited.
                    if (tag != 10) {
                        if (tag != 18) {
                            if (tag != 26) {
                                if (!WireFormatNano.parseUnknownField(input, tag)) {
                                    return this;
                                }
                            } else {
                                // Repeated paging fields merge into one Paging object.
                                if (this.paging == null) {
                                    this.paging = new Paging();
                                }
                                input.readMessage(this.paging);
                            }
                        } else {
                            // Append the run of consecutive repeated entries to the existing cells
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            // Cells already parsed stay at the front, so a run of field 2 entries
                            // that is split by other fields adds to the earlier cells instead of
                            // replacing them.
                            int contains = this.cells == null ? 0 : this.cells.length;
                            // Example: 2 existing cells and a run of 3 consecutive tag-18 entries
                            // give an array of 5, with the new entries at indexes 2, 3 and 4.
                            RecommendationItem[] newArray = new RecommendationItem[(arrayLength + contains)];
                            if (contains != 0) {
                                System.arraycopy(this.cells, 0, newArray, 0, contains);
                            }
                            // Every entry but the last is followed in the run by another tag 18.
                            // readTag consumes that tag so the next readMessage starts at a length
                            // prefix.
                            while (contains < newArray.length - 1) {
                                newArray[contains] = new RecommendationItem();
                                input.readMessage(newArray[contains]);
                                input.readTag();
                                contains++;
                            }
                            // The last entry is read without consuming a following tag, because
                            // the outer loop reads the next tag itself. An extra readTag here
                            // would swallow the tag of whatever field comes next.
                            newArray[contains] = new RecommendationItem();
                            input.readMessage(newArray[contains]);
                            this.cells = newArray;
                        }
                    } else {
                        // A repeated base response merges into the existing one.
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

        public static GetRecommendationsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRecommendationsResponse;", null, new Object[]{data});
                if (fixResult != null) {
                    return (GetRecommendationsResponse) fixResult.value;
                }
            }
            return MessageNano.mergeFrom(new GetRecommendationsResponse(), data);
        }

        public static GetRecommendationsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetRecommendationsResponse;", null, new Object[]{input});
                if (fixResult != null) {
                    return (GetRecommendationsResponse) fixResult.value;
                }
            }
            return new GetRecommendationsResponse().mergeFrom(input);
        }
    }

    /**
     * Message holding only an optional base response as field 1.
     */
    public static final class UpdateSettingResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__ = null;
        private static volatile UpdateSettingResponse[] _emptyArray;
        public Common.BaseResponse baseResp;

        public static UpdateSettingResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateSettingResponse;", null, new Object[0]);
                if (fixResult != null) {
                    return (UpdateSettingResponse[]) fixResult.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new UpdateSettingResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public UpdateSettingResponse() {
            clear();
        }

        public UpdateSettingResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateSettingResponse;", this, new Object[0]);
                if (fixResult != null) {
                    return (UpdateSettingResponse) fixResult.value;
                }
            }
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fixResult != null) {
                    return ((Integer) fixResult.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                // An absent base response adds nothing, so an empty message can have size 0.
                return size + CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        @Override
        public UpdateSettingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateSettingResponse;", this, new Object[]{input});
                if (fixResult != null) {
                    return (UpdateSettingResponse) fixResult.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 10) {
                        // Any tag other than 10 is skipped, since this message has only field 1.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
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

        public static UpdateSettingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateSettingResponse;", null, new Object[]{data});
                if (fixResult != null) {
                    return (UpdateSettingResponse) fixResult.value;
                }
            }
            return MessageNano.mergeFrom(new UpdateSettingResponse(), data);
        }

        public static UpdateSettingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateSettingResponse;", null, new Object[]{input});
                if (fixResult != null) {
                    return (UpdateSettingResponse) fixResult.value;
                }
            }
            return new UpdateSettingResponse().mergeFrom(input);
        }
    }

    /**
     * Message with an optional base response as field 1 and an optional setting as field 2.
     */
    public static final class GetSettingResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__ = null;
        private static volatile GetSettingResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public SettingItem setting;

        public static GetSettingResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSettingResponse;", null, new Object[0]);
                if (fixResult != null) {
                    return (GetSettingResponse[]) fixResult.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetSettingResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetSettingResponse() {
            clear();
        }

        public GetSettingResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSettingResponse;", this, new Object[0]);
                if (fixResult != null) {
                    return (GetSettingResponse) fixResult.value;
                }
            }
            this.baseResp = null;
            this.setting = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.setting != null) {
                    output.writeMessage(2, this.setting);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fixResult != null) {
                    return ((Integer) fixResult.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            // Must skip a null setting just as writeTo does, or the length prefix of an enclosing
            // message would be wrong.
            if (this.setting != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, this.setting);
            }
            return size;
        }

        @Override
        public GetSettingResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSettingResponse;", this, new Object[]{input});
                if (fixResult != null) {
                    return (GetSettingResponse) fixResult.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 10) {
                        if (tag != 18) {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // A repeated setting field merges into the existing SettingItem
                            // instead of replacing it.
                            if (this.setting == null) {
                                this.setting = new SettingItem();
                            }
                            input.readMessage(this.setting);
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

        public static GetSettingResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSettingResponse;", null, new Object[]{data});
                if (fixResult != null) {
                    return (GetSettingResponse) fixResult.value;
                }
            }
            return MessageNano.mergeFrom(new GetSettingResponse(), data);
        }

        public static GetSettingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult fixResult = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSettingResponse;", null, new Object[]{input});
                if (fixResult != null) {
                    return (GetSettingResponse) fixResult.value;
                }
            }
            return new GetSettingResponse().mergeFrom(input);
        }
    }
    /**
     * Message holding only a BaseResponse under field 1. It is built, sized, written and parsed
     * through the MessageNano contract.
     */
    final class AddForbiddenResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile AddForbiddenResponse[] _emptyArray;
        public Common.BaseResponse baseResp;

        public static AddForbiddenResponse[] emptyArray() {
            // When a fixer is installed and returns a non-null result, that result is used and the
            // body below is skipped. The name and descriptor passed identify this method, so they
            // must match its signature exactly.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$AddForbiddenResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (AddForbiddenResponse[]) result.value;
                }
            }
            // Double-checked lazy init. The volatile field lets readers outside the lock see a
            // fully built array, and every caller gets the same shared zero-length instance.
            if (_emptyArray == null) {
                // The lock is InternalNano's shared lazy-init lock rather than one owned by this
                // class.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddForbiddenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AddForbiddenResponse() {
            // The constructor goes through clear(), so a new message and a cleared one start from
            // the same defaults.
            clear();
        }

        public AddForbiddenResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$AddForbiddenResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (AddForbiddenResponse) result.value;
                }
            }
            this.baseResp = null;
            // -1 marks the cached size as stale, so the next size query recomputes it after the
            // fields have been reset.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // Any non-null fixer result counts as having written the output, so nothing below
            // runs.
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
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
            // The fields of this class are added on top of whatever the superclass counts,
            // mirroring the super.writeTo call at the end of writeTo.
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        @Override
        public AddForbiddenResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddForbiddenResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (AddForbiddenResponse) result.value;
                }
            }
            // Reads tag by tag until end of input. Fields that are already set are overwritten or
            // merged, never cleared first.
            while (true) {
                int tag = input.readTag();
                // A tag of 0 marks the end of the input, which ends the merge.
                if (tag != 0) {
                    switch (tag) {
                        // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-prefixed
                        // embedded message. When the field appears more than once, each copy is
                        // merged into the same BaseResponse rather than replacing it.
                        case 10:
                            if (this.baseResp == null) {
                                this.baseResp = new Common.BaseResponse();
                            }
                            input.readMessage(this.baseResp);
                            break;
                        default:
                            // Unknown tags are skipped so that newer senders can add fields. A
                            // false result ends parsing here, and the fields read so far are
                            // returned.
                            if (WireFormatNano.parseUnknownField(input, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                } else {
                    return this;
                }
            }
        }

        public static AddForbiddenResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddForbiddenResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (AddForbiddenResponse) result.value;
                }
            }
            // Parses into a new instance, so the result never shares state with an earlier
            // message.
            return mergeFrom(new AddForbiddenResponse(), data);
        }

        public static AddForbiddenResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddForbiddenResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (AddForbiddenResponse) result.value;
                }
            }
            // Reads from the input's current position until end of input or until a tag that
            // parseUnknownField rejects.
            return new AddForbiddenResponse().mergeFrom(input);
        }
    }

    /**
     * Message holding a BaseResponse (field 1), a repeated ForbiddenItem list (field 2) and Paging
     * (field 3).
     */
    final class GetForbiddenResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetForbiddenResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public ForbiddenItem[] forbiddenList;
        public Paging paging;

        public static GetForbiddenResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetForbiddenResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (GetForbiddenResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetForbiddenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetForbiddenResponse() {
            clear();
        }

        public GetForbiddenResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetForbiddenResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (GetForbiddenResponse) result.value;
                }
            }
            this.baseResp = null;
            // Reset to the shared empty array rather than null. The null checks elsewhere still
            // apply because the field is public and can be assigned null.
            this.forbiddenList = ForbiddenItem.emptyArray();
            this.paging = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            // Null elements are skipped here and in computeSerializedSize alike, so the size and
            // the written bytes stay in agreement.
            if (this.forbiddenList != null && this.forbiddenList.length > 0) {
                for (int i = 0; i < this.forbiddenList.length; i++) {
                    ForbiddenItem element = this.forbiddenList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            // Fields are written in ascending field-number order: 1, then 2, then 3.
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            // Counts each non-null element under field 2 exactly as writeTo emits it. The null
            // test must stay identical in both methods.
            if (this.forbiddenList != null && this.forbiddenList.length > 0) {
                for (int i = 0; i < this.forbiddenList.length; i++) {
                    ForbiddenItem element = this.forbiddenList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            // Paging is the last field counted, so returning early here leaves the total
            // unchanged.
            if (this.paging != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.paging);
            }
            return size;
        }

        @Override
        public GetForbiddenResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetForbiddenResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (GetForbiddenResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    switch (tag) {
                        // Tag 18 is field 2 with wire type 2 (2 << 3 | 2), so each tag carries one
                        // length-delimited ForbiddenItem.
                        case 10:
                            if (this.baseResp == null) {
                                this.baseResp = new Common.BaseResponse();
                            }
                            input.readMessage(this.baseResp);
                            break;
                        case 18:
                            // Counts how many field-2 entries follow back to back, starting with
                            // the one whose tag was just read, and leaves the input position
                            // unchanged. For example, with 2 items already held and 3 consecutive
                            // tag-18 entries, the new array gets 2 + 3 = 5 slots.
                            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                            // Existing items are kept and the new ones are appended after them, so
                            // merging the same bytes twice doubles the list instead of replacing
                            // it.
                            int i = this.forbiddenList == null ? 0 : this.forbiddenList.length;
                            ForbiddenItem[] newArray = new ForbiddenItem[(arrayLength + i)];
                            if (i != 0) {
                                System.arraycopy(this.forbiddenList, 0, newArray, 0, i);
                            }
                            // Every slot but the last one reads a message and then consumes the
                            // next tag. Because of how the entries were counted, that tag is
                            // always another 18.
                            while (i < newArray.length - 1) {
                                newArray[i] = new ForbiddenItem();
                                input.readMessage(newArray[i]);
                                input.readTag();
                                i++;
                            }
                            // The last entry is read without consuming the tag after it. The outer
                            // loop reads that tag itself, so the field that follows is not
                            // skipped.
                            newArray[i] = new ForbiddenItem();
                            input.readMessage(newArray[i]);
                            this.forbiddenList = newArray;
                            break;
                        case 26:
                            // Like baseResp, an existing Paging is merged into rather than
                            // replaced.
                            if (this.paging == null) {
                                this.paging = new Paging();
                            }
                            input.readMessage(this.paging);
                            break;
                        default:
                            if (WireFormatNano.parseUnknownField(input, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                } else {
                    return this;
                }
            }
        }

        public static GetForbiddenResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetForbiddenResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (GetForbiddenResponse) result.value;
                }
            }
            return mergeFrom(new GetForbiddenResponse(), data);
        }

        public static GetForbiddenResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetForbiddenResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (GetForbiddenResponse) result.value;
                }
            }
            return new GetForbiddenResponse().mergeFrom(input);
        }
    }

    /**
     * Message holding only a BaseResponse under field 1, with the same layout as
     * AddForbiddenResponse.
     */
    final class DeleteForbiddenResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile DeleteForbiddenResponse[] _emptyArray;
        public Common.BaseResponse baseResp;

        public static DeleteForbiddenResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteForbiddenResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (DeleteForbiddenResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteForbiddenResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeleteForbiddenResponse() {
            clear();
        }

        public DeleteForbiddenResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteForbiddenResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (DeleteForbiddenResponse) result.value;
                }
            }
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            return size;
        }

        @Override
        public DeleteForbiddenResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteForbiddenResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (DeleteForbiddenResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    switch (tag) {
                        case 10:
                            if (this.baseResp == null) {
                                this.baseResp = new Common.BaseResponse();
                            }
                            input.readMessage(this.baseResp);
                            break;
                        default:
                            if (WireFormatNano.parseUnknownField(input, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                } else {
                    return this;
                }
            }
        }

        public static DeleteForbiddenResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteForbiddenResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (DeleteForbiddenResponse) result.value;
                }
            }
            return mergeFrom(new DeleteForbiddenResponse(), data);
        }

        public static DeleteForbiddenResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteForbiddenResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (DeleteForbiddenResponse) result.value;
                }
            }
            return new DeleteForbiddenResponse().mergeFrom(input);
        }
    }

    /**
     * Message holding one int64, timeLimit, under field 1.
     */
    final class SettingItem extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile SettingItem[] _emptyArray;
        public long timeLimit;

        public static SettingItem[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SettingItem;", null,
                        new Object[0]);
                if (result != null) {
                    return (SettingItem[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SettingItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SettingItem() {
            clear();
        }

        public SettingItem clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$SettingItem;", this,
                        new Object[0]);
                if (result != null) {
                    return (SettingItem) result.value;
                }
            }
            // Zero is also the value that writeTo omits, so a cleared item serializes to no field
            // bytes.
            this.timeLimit = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // Zero is never written, so a zero value and a missing field parse back the same way.
            // A value of 5 costs 2 bytes: one tag byte and one varint byte. Any negative value
            // takes a 10-byte varint, so 11 bytes in all.
            if (this.timeLimit != 0) {
                output.writeInt64(1, this.timeLimit);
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
            // This check has to match the one in writeTo. Otherwise the size reported for an
            // enclosing message would not match the bytes actually written.
            if (this.timeLimit != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.timeLimit);
            }
            return size;
        }

        @Override
        public SettingItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SettingItem;",
                        this, new Object[]{input});
                if (result != null) {
                    return (SettingItem) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    switch (tag) {
                        // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint.
                        case 8:
                            // A later occurrence of field 1 replaces an earlier one, so the last
                            // value in the input wins.
                            this.timeLimit = input.readInt64();
                            break;
                        default:
                            if (WireFormatNano.parseUnknownField(input, tag)) {
                                break;
                            } else {
                                return this;
                            }
                    }
                } else {
                    return this;
                }
            }
        }

        public static SettingItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SettingItem;", null,
                        new Object[]{data});
                if (result != null) {
                    return (SettingItem) result.value;
                }
            }
            return mergeFrom(new SettingItem(), data);
        }

        public static SettingItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SettingItem;",
                        null, new Object[]{input});
                if (result != null) {
                    return (SettingItem) result.value;
                }
            }
            return new SettingItem().mergeFrom(input);
        }
    }
    
    /**
     * Message with a nested cardInfo (field 1) and an int64 timestamp (field 2).
     */
    public static final class ForbiddenItem extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile ForbiddenItem[] _emptyArray;
        public CardInfo cardInfo;
        public long timestamp;

        public static ForbiddenItem[] emptyArray() {
            // When a fixer is installed and returns a non-null result, its value replaces this
            // method's result and the code below is skipped. Every method in these classes starts
            // with this same check, keyed by method name and JVM descriptor. The descriptor string
            // has to match the signature exactly.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$ForbiddenItem;", null,
                        new Object[0]);
                if (result != null) {
                    return (ForbiddenItem[]) result.value;
                }
            }
            // This is double-checked lazy initialisation. The field is volatile, so a thread that
            // sees it non-null also sees the finished array. All callers share the one zero-length
            // instance.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new ForbiddenItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public ForbiddenItem() {
            // If the fixer takes over clear(), the fields keep Java defaults, including a null
            // favList. writeTo, computeSerializedSize and mergeFrom all tolerate null.
            clear();
        }

        public ForbiddenItem clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$ForbiddenItem;", this,
                        new Object[0]);
                if (result != null) {
                    return (ForbiddenItem) result.value;
                }
            }
            cardInfo = null;
            timestamp = 0;
            // -1 marks the serialized size as not yet computed, so the next size query recomputes
            // it after the fields were reset.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // Here any non-null fixer result counts as "handled", and nothing is written by this
            // method.
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // A field is written only when it differs from its default, so a timestamp of 0 or a
            // null cardInfo produces no bytes. When read back, an unwritten field is
            // indistinguishable from one explicitly set to the default.
            if (cardInfo != null) {
                output.writeMessage(1, cardInfo);
            }
            // The field numbers and conditions here must stay identical to those in
            // computeSerializedSize. A size that disagrees with the bytes actually written
            // corrupts any enclosing length-delimited message.
            if (timestamp != 0) {
                output.writeInt64(2, timestamp);
            }
            // The base class output comes after the declared fields, so anything it writes lands
            // at the end of the message.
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
            // Starting from the base class size keeps this total consistent with what
            // super.writeTo emits.
            int size = super.computeSerializedSize();
            // This mirrors writeTo field by field. A nested message costs its tag, its length
            // prefix and its body.
            if (cardInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, cardInfo);
            }
            if (timestamp != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, timestamp);
            }
            return size;
        }

        @Override
        public ForbiddenItem mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$ForbiddenItem;",
                        this, new Object[]{input});
                if (result != null) {
                    return (ForbiddenItem) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted, so parsing stops with whatever has been
                    // merged so far.
                    case 0:
                        return this;
                    default: {
                        // Unknown fields are skipped, so data written with newer field numbers
                        // still parses. A false return signals an end-group tag, which also ends
                        // this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2). If
                    // cardInfo is already set, the nested message is merged into the existing
                    // instance rather than replacing it.
                    case 10: {
                        if (cardInfo == null) {
                            cardInfo = new CardInfo();
                        }
                        input.readMessage(cardInfo);
                        break;
                    }
                    // Tag 16 is field 2 with the varint wire type ((2 << 3) | 0). If the field
                    // appears more than once, the last value read wins.
                    case 16: {
                        timestamp = input.readInt64();
                        break;
                    }
                }
            }
        }

        /**
         * Malformed or truncated bytes surface as InvalidProtocolBufferNanoException rather than a
         * plain IOException.
         */
        public static ForbiddenItem parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$ForbiddenItem;", null,
                        new Object[]{data});
                if (result != null) {
                    return (ForbiddenItem) result.value;
                }
            }
            // A new instance is always created, so repeated calls on the same bytes return
            // independent objects.
            return MessageNano.mergeFrom(new ForbiddenItem(), data);
        }

        public static ForbiddenItem parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$ForbiddenItem;",
                        null, new Object[]{input});
                if (result != null) {
                    return (ForbiddenItem) result.value;
                }
            }
            // A fresh instance is used, so the result never carries state from a previous parse.
            // Reading stops at tag 0 or an end-group tag, not necessarily at the end of the
            // stream.
            return new ForbiddenItem().mergeFrom(input);
        }
    }
    
    /**
     * Response message with baseResp (field 1), a repeated favList (field 2) and paging (field 3).
     */
    public static final class GetFavouriteResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetFavouriteResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public FavouriteItem[] favList;
        public Paging paging;

        public static GetFavouriteResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetFavouriteResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (GetFavouriteResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetFavouriteResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetFavouriteResponse() {
            clear();
        }

        public GetFavouriteResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetFavouriteResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (GetFavouriteResponse) result.value;
                }
            }
            baseResp = null;
            // favList defaults to the shared empty array rather than null, so callers can iterate
            // it without a null check after clear().
            favList = FavouriteItem.emptyArray();
            paging = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            // Null slots in favList are skipped, so the number of elements written can be lower
            // than favList.length. computeSerializedSize skips the same slots, which keeps the two
            // counts in agreement.
            if (favList != null && favList.length > 0) {
                for (int i = 0; i < favList.length; i++) {
                    FavouriteItem element = favList[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
            }
            if (paging != null) {
                output.writeMessage(3, paging);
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
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            // Every non-null element adds its own tag and length prefix, because the items are
            // written as separate field-2 entries, not packed.
            if (favList != null && favList.length > 0) {
                for (int i = 0; i < favList.length; i++) {
                    FavouriteItem element = favList[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (paging != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(3, paging);
            }
            return size;
        }

        @Override
        public GetFavouriteResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetFavouriteResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (GetFavouriteResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    // Tag 10 is field 1, length-delimited. A repeated occurrence merges into the
                    // existing baseResp.
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                    case 18: {
                        // A run of consecutive tag-18 entries is read in one pass, and the new
                        // elements are appended after any already present, so merging twice
                        // accumulates items instead of replacing them. For example, with 2
                        // existing items and a run of 3 on the wire, the new array has 5 slots:
                        // 0-1 are copied and 2-4 are parsed.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // favList can be null here if a caller assigned null to the public field,
                        // or if clear() was taken over by the fixer during construction. In that
                        // case it counts as zero existing items.
                        int i = favList == null ? 0 : favList.length;
                        FavouriteItem[] newArray = new FavouriteItem[i + arrayLength];
                        if (i != 0) {
                            java.lang.System.arraycopy(favList, 0, newArray, 0, i);
                        }
                        // Each element except the last is followed by a readTag that consumes the
                        // repeated tag of the next element in the run. The last element must not
                        // consume one, because the outer loop's readTag needs to see whatever tag
                        // follows the run.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new FavouriteItem();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new FavouriteItem();
                        input.readMessage(newArray[i]);
                        favList = newArray;
                        break;
                    }
                    // Tag 26 is field 3, length-delimited ((3 << 3) | 2). As with field 1, a
                    // repeated occurrence merges into the existing paging object.
                    case 26: {
                        if (paging == null) {
                            paging = new Paging();
                        }
                        input.readMessage(paging);
                        break;
                    }
                }
            }
        }

        public static GetFavouriteResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetFavouriteResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (GetFavouriteResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new GetFavouriteResponse(), data);
        }

        public static GetFavouriteResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetFavouriteResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (GetFavouriteResponse) result.value;
                }
            }
            return new GetFavouriteResponse().mergeFrom(input);
        }
    }
    
    /**
     * Response message carrying only baseResp in field 1.
     */
    public static final class AddFavouriteResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile AddFavouriteResponse[] _emptyArray;
        public Common.BaseResponse baseResp;

        public static AddFavouriteResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$AddFavouriteResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (AddFavouriteResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddFavouriteResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AddFavouriteResponse() {
            clear();
        }

        public AddFavouriteResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$AddFavouriteResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (AddFavouriteResponse) result.value;
                }
            }
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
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
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public AddFavouriteResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddFavouriteResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (AddFavouriteResponse) result.value;
                }
            }
            // Fields other than field 1 are skipped, and parsing ends at tag 0 or an end-group
            // tag.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                }
            }
        }

        public static AddFavouriteResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddFavouriteResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (AddFavouriteResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new AddFavouriteResponse(), data);
        }

        public static AddFavouriteResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddFavouriteResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (AddFavouriteResponse) result.value;
                }
            }
            return new AddFavouriteResponse().mergeFrom(input);
        }
    }
    
    /**
     * Response message carrying only baseResp in field 1. Its wire layout is the same as
     * AddFavouriteResponse, so the bytes of one parse as the other.
     */
    public static final class DeleteFavouriteResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile DeleteFavouriteResponse[] _emptyArray;
        public Common.BaseResponse baseResp;

        public static DeleteFavouriteResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteFavouriteResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (DeleteFavouriteResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteFavouriteResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeleteFavouriteResponse() {
            clear();
        }

        public DeleteFavouriteResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteFavouriteResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (DeleteFavouriteResponse) result.value;
                }
            }
            baseResp = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if (baseResp != null) {
                output.writeMessage(1, baseResp);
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
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            return size;
        }

        @Override
        public DeleteFavouriteResponse mergeFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteFavouriteResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (DeleteFavouriteResponse) result.value;
                }
            }
            // Fields other than field 1 are skipped, and parsing ends at tag 0 or an end-group
            // tag.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default: {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    }
                    case 10: {
                        if (baseResp == null) {
                            baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(baseResp);
                        break;
                    }
                }
            }
        }

        public static DeleteFavouriteResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteFavouriteResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (DeleteFavouriteResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new DeleteFavouriteResponse(), data);
        }

        public static DeleteFavouriteResponse parseFrom(
                CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteFavouriteResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (DeleteFavouriteResponse) result.value;
                }
            }
            return new DeleteFavouriteResponse().mergeFrom(input);
        }
    }

    /**
     * Message with cardInfo as field 1 (a nested message) and timestamp as field 2 (int64).
     */
    public static final class FavouriteItem extends MessageNano {
        // Hotfix hook: when set, it may take over any method below.
        private static volatile IFixer __fixer_ly06__;
        private static volatile FavouriteItem[] _emptyArray;
        public CardInfo cardInfo;
        public long timestamp;

        public static FavouriteItem[] emptyArray() {
            // A non-null fix result replaces the normal return, and its value must be a
            // FavouriteItem array or the cast throws.
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$FavouriteItem;", null, new Object[0]);
                if (fix != null) {
                    return (FavouriteItem[]) fix.value;
                }
            }
            // Double-checked lazy creation: the volatile field makes the finished array visible to
            // other threads, and the second check keeps it to one instance.
            if (_emptyArray == null) {
                // This lock is shared by the nano message classes, so the block is kept to a
                // single allocation.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FavouriteItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FavouriteItem() {
            // The constructor runs clear through the hook as well, so a patched clear also shapes
            // every new instance.
            clear();
        }

        public FavouriteItem clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$FavouriteItem;", this, new Object[0]);
                if (fix != null) {
                    return (FavouriteItem) fix.value;
                }
            }
            this.cardInfo = null;
            this.timestamp = 0L;
            // -1 marks the size as not computed, so it is recalculated after the reset.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // Any non-null result from the hook skips the normal encoding entirely; nothing below
            // runs.
            if (iFixer != null && iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) != null) {
                return;
            }
            CardInfo cardInfo = this.cardInfo;
            if (cardInfo != null) {
                codedOutputByteBufferNano.writeMessage(1, cardInfo);
            }
            long j = this.timestamp;
            // Zero is not written; a reader still ends with 0 because clear sets that default.
            // Example: timestamp 1 costs 2 bytes, one for tag 16 and one for the value; a negative
            // value takes a 10-byte varint.
            if (j != 0) {
                codedOutputByteBufferNano.writeInt64(2, j);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    // With a hook result present, its value must be an Integer; a null or other
                    // type throws here.
                    return ((Integer) fix.value).intValue();
                }
            }
            int computeSerializedSize = super.computeSerializedSize();
            CardInfo cardInfo = this.cardInfo;
            if (cardInfo != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, cardInfo);
            }
            long j = this.timestamp;
            // Mirrors the zero check in writeTo; counting a field that writeTo leaves out would
            // make the size too large.
            return j != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(2, j) : computeSerializedSize;
        }

        @Override
        public FavouriteItem mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FavouriteItem;", this, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (FavouriteItem) fix.value;
                }
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    // Tag 10 is field 1 length-delimited; tag 16 is field 2 as a varint, (2 << 3)
                    // | 0.
                    if (readTag != 10) {
                        if (readTag != 16) {
                            if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                                return this;
                            }
                        } else {
                            // A repeated timestamp overwrites the earlier one, so the last value
                            // read wins.
                            this.timestamp = codedInputByteBufferNano.readInt64();
                        }
                    } else {
                        // A repeated cardInfo merges into the existing object rather than
                        // replacing it.
                        if (this.cardInfo == null) {
                            this.cardInfo = new CardInfo();
                        }
                        codedInputByteBufferNano.readMessage(this.cardInfo);
                    }
                } else {
                    return this;
                }
            }
        }

        public static FavouriteItem parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$FavouriteItem;", null, new Object[]{bArr});
                if (fix != null) {
                    return (FavouriteItem) fix.value;
                }
            }
            // Malformed bytes end in InvalidProtocolBufferNanoException; the new instance is
            // returned only after the whole array has been read.
            return MessageNano.mergeFrom(new FavouriteItem(), bArr);
        }

        public static FavouriteItem parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FavouriteItem;", null, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (FavouriteItem) fix.value;
                }
            }
            // Reads until the end of the input or an end-group tag; a field that never appears
            // keeps the default from clear.
            return new FavouriteItem().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Response holding only baseResp, as field 1.
     */
    public static final class DeleteHistoryResponse extends MessageNano {
        // Hotfix hook: when set, it may take over any method below.
        private static volatile IFixer __fixer_ly06__;
        private static volatile DeleteHistoryResponse[] _emptyArray;
        public Common.BaseResponse baseResp;

        public static DeleteHistoryResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteHistoryResponse;", null, new Object[0]);
                if (fix != null) {
                    return (DeleteHistoryResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new DeleteHistoryResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public DeleteHistoryResponse() {
            clear();
        }

        public DeleteHistoryResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteHistoryResponse;", this, new Object[0]);
                if (fix != null) {
                    return (DeleteHistoryResponse) fix.value;
                }
            }
            // -1 below marks the size as not computed, so a reused instance does not report the
            // old size.
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) != null) {
                return;
            }
            Common.BaseResponse baseResponse = this.baseResp;
            if (baseResponse != null) {
                codedOutputByteBufferNano.writeMessage(1, baseResponse);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            int computeSerializedSize = super.computeSerializedSize();
            Common.BaseResponse baseResponse = this.baseResp;
            // Must match writeTo: baseResp counts only when non-null, as it is written only then.
            return baseResponse != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(1, baseResponse) : computeSerializedSize;
        }

        @Override
        public DeleteHistoryResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteHistoryResponse;", this, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (DeleteHistoryResponse) fix.value;
                }
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    if (readTag != 10) {
                        // Unknown fields are skipped; false means an end-group tag, which ends
                        // this message.
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            return this;
                        }
                    } else {
                        // A repeated field 1 merges into the existing baseResp rather than
                        // replacing it.
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        codedInputByteBufferNano.readMessage(this.baseResp);
                    }
                } else {
                    return this;
                }
            }
        }

        public static DeleteHistoryResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteHistoryResponse;", null, new Object[]{bArr});
                if (fix != null) {
                    return (DeleteHistoryResponse) fix.value;
                }
            }
            // Malformed bytes end in InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new DeleteHistoryResponse(), bArr);
        }

        public static DeleteHistoryResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$DeleteHistoryResponse;", null, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (DeleteHistoryResponse) fix.value;
                }
            }
            return new DeleteHistoryResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Response holding only baseResp, as field 1; the layout matches DeleteHistoryResponse.
     */
    public static final class AddHistoryResponse extends MessageNano {
        // Hotfix hook: when set, it may take over any method below.
        private static volatile IFixer __fixer_ly06__;
        private static volatile AddHistoryResponse[] _emptyArray;
        public Common.BaseResponse baseResp;

        public static AddHistoryResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$AddHistoryResponse;", null, new Object[0]);
                if (fix != null) {
                    return (AddHistoryResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new AddHistoryResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public AddHistoryResponse() {
            clear();
        }

        public AddHistoryResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$AddHistoryResponse;", this, new Object[0]);
                if (fix != null) {
                    return (AddHistoryResponse) fix.value;
                }
            }
            // -1 below marks the size as not computed, so a reused instance does not report the
            // old size.
            this.baseResp = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) != null) {
                return;
            }
            Common.BaseResponse baseResponse = this.baseResp;
            if (baseResponse != null) {
                codedOutputByteBufferNano.writeMessage(1, baseResponse);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            int computeSerializedSize = super.computeSerializedSize();
            Common.BaseResponse baseResponse = this.baseResp;
            // Must match writeTo: baseResp counts only when non-null, as it is written only then.
            return baseResponse != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(1, baseResponse) : computeSerializedSize;
        }

        @Override
        public AddHistoryResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddHistoryResponse;", this, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (AddHistoryResponse) fix.value;
                }
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                if (readTag != 0) {
                    if (readTag != 10) {
                        // Unknown fields are skipped; false means an end-group tag, which ends
                        // this message.
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            return this;
                        }
                    } else {
                        // A repeated field 1 merges into the existing baseResp rather than
                        // replacing it.
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        codedInputByteBufferNano.readMessage(this.baseResp);
                    }
                } else {
                    return this;
                }
            }
        }

        public static AddHistoryResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddHistoryResponse;", null, new Object[]{bArr});
                if (fix != null) {
                    return (AddHistoryResponse) fix.value;
                }
            }
            // Malformed bytes end in InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new AddHistoryResponse(), bArr);
        }

        public static AddHistoryResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$AddHistoryResponse;", null, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (AddHistoryResponse) fix.value;
                }
            }
            return new AddHistoryResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Response with baseResp as field 1, repeated hisotry entries as field 2 and paging as field
     * 3, all messages.
     */
    public static final class GetHistoyResponse extends MessageNano {
        // Hotfix hook: when set, it may take over any method below.
        private static volatile IFixer __fixer_ly06__;
        private static volatile GetHistoyResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public HistoryItem[] hisotry;
        public Paging paging;

        public static GetHistoyResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHistoyResponse;", null, new Object[0]);
                if (fix != null) {
                    return (GetHistoyResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetHistoyResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetHistoyResponse() {
            clear();
        }

        public GetHistoyResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHistoyResponse;", this, new Object[0]);
                if (fix != null) {
                    return (GetHistoyResponse) fix.value;
                }
            }
            this.baseResp = null;
            // After clear, hisotry is never null: it points at one zero-length array shared by
            // every instance, which is harmless because it has no slots to write.
            this.hisotry = HistoryItem.emptyArray();
            this.paging = null;
            // -1 marks the size as not yet computed, so the next size request recomputes it
            // instead of using a stale value.
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) != null) {
                return;
            }
            Common.BaseResponse baseResponse = this.baseResp;
            if (baseResponse != null) {
                codedOutputByteBufferNano.writeMessage(1, baseResponse);
            }
            HistoryItem[] historyItemArr2 = this.hisotry;
            // Null elements are skipped here and in computeSerializedSize alike; the two must skip
            // the same ones.
            if (historyItemArr2 != null && historyItemArr2.length > 0) {
                int i = 0;
                while (true) {
                    HistoryItem[] historyItemArr3 = this.hisotry;
                    if (i >= historyItemArr3.length) {
                        break;
                    }
                    HistoryItem historyItem = historyItemArr3[i];
                    if (historyItem != null) {
                        codedOutputByteBufferNano.writeMessage(2, historyItem);
                    }
                    i++;
                }
            }
            // Fields are written in ascending number, 1 then 2 then 3; the parser above accepts
            // them in any order.
            Paging paging = this.paging;
            if (paging != null) {
                codedOutputByteBufferNano.writeMessage(3, paging);
            }
            super.writeTo(codedOutputByteBufferNano);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return ((Integer) fix.value).intValue();
                }
            }
            // Must stay in step with writeTo: same fields, same null and empty checks. When this
            // message is nested, a wrong total gives a wrong length prefix and a broken stream.
            int computeSerializedSize = super.computeSerializedSize();
            Common.BaseResponse baseResponse = this.baseResp;
            if (baseResponse != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, baseResponse);
            }
            HistoryItem[] historyItemArr2 = this.hisotry;
            if (historyItemArr2 != null && historyItemArr2.length > 0) {
                int i = 0;
                while (true) {
                    HistoryItem[] historyItemArr3 = this.hisotry;
                    if (i >= historyItemArr3.length) {
                        break;
                    }
                    HistoryItem historyItem = historyItemArr3[i];
                    if (historyItem != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, historyItem);
                    }
                    i++;
                }
            }
            Paging paging = this.paging;
            // paging adds to the size only when non-null, matching writeTo.
            return paging != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(3, paging) : computeSerializedSize;
        }

        @Override
        public GetHistoyResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHistoyResponse;", this, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (GetHistoyResponse) fix.value;
                }
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // readTag returns 0 at the end of the input or of the current length limit; that
                // ends the merge normally.
                if (readTag != 0) {
                    // Tag 10 is field 1 with wire type 2, (1 << 3) | 2. Tag 18 is field 2 and tag
                    // 26 is field 3, both length-delimited.
                    if (readTag == 10) {
                        // A second occurrence of field 1 merges into the existing object instead
                        // of replacing it, following protobuf merge rules.
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        codedInputByteBufferNano.readMessage(this.baseResp);
                    } else if (readTag == 18) {
                        // Counts how many field-2 entries follow back to back, starting with the
                        // one whose tag was just read, then rewinds the input. The count is at
                        // least 1, so the array built below always gains at least one slot.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
                        HistoryItem[] historyItemArr = this.hisotry;
                        // A null array, which a caller can assign through the public field, is
                        // treated as empty here.
                        int length = historyItemArr == null ? 0 : historyItemArr.length;
                        // Appends rather than replaces: entries already in hisotry are kept and
                        // the new run goes after them. Example: 2 existing items and a run of 3
                        // gives an array of 5, with new items at indices 2, 3 and 4.
                        HistoryItem[] historyItemArr2 = new HistoryItem[repeatedFieldArrayLength + length];
                        if (length != 0) {
                            System.arraycopy(historyItemArr, 0, historyItemArr2, 0, length);
                        }
                        while (true) {
                            int i = historyItemArr2.length;
                            // The last slot is read without consuming a following tag, so the
                            // outer loop's readTag sees whatever comes after the run. Every
                            // earlier slot also eats the next field-2 tag.
                            if (length >= i - 1) {
                                historyItemArr2[i - 1] = new HistoryItem();
                                codedInputByteBufferNano.readMessage(historyItemArr2[i - 1]);
                                // The field is set only after every element has parsed; if
                                // readMessage throws, hisotry keeps its previous array.
                                this.hisotry = historyItemArr2;
                                break;
                            } else {
                                historyItemArr2[length] = new HistoryItem();
                                codedInputByteBufferNano.readMessage(historyItemArr2[length]);
                                // Consumes the field-2 tag in front of the next element of the
                                // run; the count taken above guarantees it is there, so the value
                                // need not be checked.
                                codedInputByteBufferNano.readTag();
                                length++;
                            }
                        }
                    } else if (readTag != 26) {
                        // Unknown fields are skipped; false comes back only for an end-group tag,
                        // which ends this message.
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            return this;
                        }
                    } else {
                        // A repeated field 3 merges into the existing paging object rather than
                        // replacing it.
                        if (this.paging == null) {
                            this.paging = new Paging();
                        }
                        codedInputByteBufferNano.readMessage(this.paging);
                    }
                } else {
                    return this;
                }
            }
        }

        public static GetHistoyResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHistoyResponse;", null, new Object[]{bArr});
                if (fix != null) {
                    return (GetHistoyResponse) fix.value;
                }
            }
            // Malformed bytes end in InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new GetHistoyResponse(), bArr);
        }

        public static GetHistoyResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHistoyResponse;", null, new Object[]{codedInputByteBufferNano});
                if (fix != null) {
                    return (GetHistoyResponse) fix.value;
                }
            }
            // Reads until the end of the input or an end-group tag; field 2 entries from every run
            // are appended in the order read.
            return new GetHistoyResponse().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * HistoryItem 历史记录结构
     */
    final class HistoryItem extends MessageNano {

        /**
         * In every method of this class, a non-null __fixer_ly06__ whose fix() returns non-null
         * replaces the method body: its value is returned as is, and the normal logic is skipped.
         */
        private static volatile IFixer __fixer_ly06__;

        /**
         * 卡片信息
         */
        public CardInfo cardInfo;

        /**
         * 排名
         */
        public int rank;

        /**
         * 时间戳
         */
        public long timestamp;

        /**
         * 专辑id
         */
        public long albumId;

        private static volatile HistoryItem[] _emptyArray;

        /**
         * Returns one shared zero-length array, so callers can use it as an empty repeated field
         * without allocating.
         */
        public static HistoryItem[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$HistoryItem;", null, new Object[0]);

                if (fixResult != null) {
                    return (HistoryItem[]) fixResult.value;
                }
            }

            // Lazily initializes the empty array
            if (_emptyArray == null) {
                // Double-checked locking: the volatile field plus the shared runtime lock make
                // sure only one array is ever published, even with racing callers.
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HistoryItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HistoryItem() {
            super();
            // Sets every field to its default so a new message matches one parsed from empty
            // input.
            clear();
        }

        public HistoryItem clear() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$HistoryItem;", this, new Object[0]);

                if (fixResult != null) {
                    return (HistoryItem) fixResult.value;
                }
            }

            // Fields are reset to the same defaults that writeTo skips, so a cleared message
            // serializes to zero bytes.
            cardInfo = null;
            rank = 0;
            timestamp = 0L;
            albumId = 0L;
            // -1 marks the cached size as stale; the runtime recomputes it before using it as a
            // length prefix.
            cachedSize = -1;
            return this;
        }

        /**
         * Field numbers: cardInfo 1, rank 2, timestamp 3, albumId 4. Default values (null, 0) are
         * not written, and a reader gets them back from clear().
         */
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output});

                // Nothing is written by this method in this case, not even unknown fields through
                // super.
                if (fixResult != null) {
                    return;
                }
            }

            if (cardInfo != null) {
                output.writeMessage(1, cardInfo);
            }
            if (rank != 0) {
                output.writeInt32(2, rank);
            }
            if (timestamp != 0L) {
                output.writeInt64(3, timestamp);
            }
            if (albumId != 0L) {
                output.writeInt64(4, albumId);
            }
            super.writeTo(output);
        }

        /**
         * Must test exactly the same conditions as writeTo. Otherwise the length prefix of an
         * enclosing message would not match the bytes actually written.
         */
        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);

                if (fixResult != null) {
                    return ((Integer) fixResult.value).intValue();
                }
            }

            int size = super.computeSerializedSize();
            if (cardInfo != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, cardInfo);
            }
            if (rank != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, rank);
            }
            if (timestamp != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(3, timestamp);
            }
            if (albumId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, albumId);
            }
            return size;
        }

        /**
         * Merges into this instance rather than replacing it. A scalar seen twice keeps the last
         * value, and a nested message seen twice is merged.
         */
        @Override
        public HistoryItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HistoryItem;", this, new Object[]{input});

                if (fixResult != null) {
                    return (HistoryItem) fixResult.value;
                }
            }

            while (true) {
                // A tag is (field number << 3) | wire type. For example, 10 is field 1
                // length-delimited, 16 is field 2 varint, 24 is field 3 and 32 is field 4.
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the message.
                    case 0:
                        return this;
                    default:
                        // Unknown fields are skipped. A false result (an end-group tag) also ends
                        // this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // An existing cardInfo is reused, so repeated occurrences of field 1 merge
                        // into one object.
                        if (cardInfo == null) {
                            cardInfo = new CardInfo();
                        }
                        input.readMessage(cardInfo);
                        break;
                    case 16:
                        rank = input.readInt32();
                        break;
                    case 24:
                        timestamp = input.readInt64();
                        break;
                    case 32:
                        albumId = input.readInt64();
                        break;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes. Empty input yields a
         * message with all defaults.
         */
        public static HistoryItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$HistoryItem;", null, new Object[]{data});

                if (fixResult != null) {
                    return (HistoryItem) fixResult.value;
                }
            }
            return MessageNano.mergeFrom(new HistoryItem(), data);
        }

        public static HistoryItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HistoryItem;", null, new Object[]{input});

                if (fixResult != null) {
                    return (HistoryItem) fixResult.value;
                }
            }
            return new HistoryItem().mergeFrom(input);
        }

    }

    /**
     * Field numbers: baseResp 1, child 2, both length-delimited (tags 10 and 18). Absent fields
     * stay null.
     */
    final class GetChildInfoResponse extends MessageNano {

        /**
         * Same override rule as the other message classes: a non-null fix() result replaces the
         * method body.
         */
        private static volatile IFixer __fixer_ly06__;

        public Common.BaseResponse baseResp;

        /**
         * Child 儿童信息
         */
        public Child child;

        private static volatile GetChildInfoResponse[] _emptyArray;

        public static GetChildInfoResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildInfoResponse;", null, new Object[0]);

                if (fixResult != null) {
                    return (GetChildInfoResponse[]) fixResult.value;
                }
            }

            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetChildInfoResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetChildInfoResponse() {
            super();
            clear();
        }

        public GetChildInfoResponse clear() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildInfoResponse;", this, new Object[0]);

                if (fixResult != null) {
                    return (GetChildInfoResponse) fixResult.value;
                }
            }

            baseResp = null;
            child = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output});

                if (fixResult != null) {
                    return;
                }
            }

            if (baseResp != null) {
                output.writeMessage(1, baseResp);
            }
            if (child != null) {
                output.writeMessage(2, child);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);

                if (fixResult != null) {
                    return ((Integer) fixResult.value).intValue();
                }
            }

            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (child != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, child);
            }
            return size;
        }

        @Override
        public GetChildInfoResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildInfoResponse;", this, new Object[]{input});

                if (fixResult != null) {
                    return (GetChildInfoResponse) fixResult.value;
                }
            }

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 10:
                        // Reused when already set, so a second occurrence of field 1 merges into
                        // the first.
                        if (baseResp == null) {
                            baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(baseResp);
                        break;
                    case 18:
                        if (child == null) {
                            child = new Child();
                        }
                        input.readMessage(child);
                        break;
                }
            }
        }

        public static GetChildInfoResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildInfoResponse;", null, new Object[]{data});

                if (fixResult != null) {
                    return (GetChildInfoResponse) fixResult.value;
                }
            }

            return MessageNano.mergeFrom(new GetChildInfoResponse(), data);
        }

        public static GetChildInfoResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildInfoResponse;", null, new Object[]{input});

                if (fixResult != null) {
                    return (GetChildInfoResponse) fixResult.value;
                }
            }
            return new GetChildInfoResponse().mergeFrom(input);
        }
    }

    /**
     * Field numbers 1 to 10 in declaration order. cover and languages are repeated. contentType,
     * preferredLanguage and languages only ever take the values 0 or 1 when parsed.
     */
    final class CardInfo extends MessageNano {

        /**
         * Same override rule as the other message classes: a non-null fix() result replaces the
         * method body.
         */
        private static volatile IFixer __fixer_ly06__;

        /*
         * 专辑或影片ID
         */
        public long contentId;

        /*
         * 内容类型
         */
        public int contentType;

        /*
         * 名称
         */
        public String title;

        /*
         * 封面
         */
        public LvideoCommon.ImageUrl[] cover;

        /*
         * 语言类型组合
         */
        public int[] languages;

        /*
         * 默认选择的语言类型
         */
        public int preferredLanguage;

        /*
         * logpb
         */
        public String logPb;

        /*
         * 集数数量
         */
        public int episodeCount;

        public boolean forbidden;

        /*
         * 属性标志位
         */
        public long attribute;

        private static volatile CardInfo[] _emptyArray;

        public static CardInfo[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$CardInfo;", null, new Object[0]);

                if (fixResult != null) {
                    return (CardInfo[]) fixResult.value;
                }
            }

            // Lazily initializes the empty array
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CardInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CardInfo() {
            super();
            clear();
        }

        public CardInfo clear() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$CardInfo;", this, new Object[0]);

                if (fixResult != null) {
                    return (CardInfo) fixResult.value;
                }
            }
            contentId = 0L;
            contentType = 0;
            // title and logPb must stay non-null: writeTo and computeSerializedSize call equals on
            // them.
            title = "";
            cover = LvideoCommon.ImageUrl.emptyArray();
            languages = WireFormatNano.EMPTY_INT_ARRAY;
            preferredLanguage = 0;
            logPb = "";
            episodeCount = 0;
            forbidden = false;
            attribute = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output});

                if (fixResult != null) {
                    return;
                }
            }

            if (contentId != 0L) {
                output.writeInt64(1, contentId);
            }
            if (contentType != 0) {
                output.writeInt32(2, contentType);
            }
            if (!title.equals("")) {
                output.writeString(3, title);
            }
            // Null elements are skipped here and in computeSerializedSize alike, so the written
            // count and the computed size agree.
            if (cover != null && cover.length > 0) {
                for (int i = 0; i < cover.length; i++) {
                    LvideoCommon.ImageUrl element = cover[i];
                    if (element != null) {
                        output.writeMessage(4, element);
                    }
                }
            }
            // Written unpacked, one tag-40 varint per element. mergeFrom also accepts the packed
            // form (tag 42).
            if (languages != null && languages.length > 0) {
                for (int i = 0; i < languages.length; i++) {
                    output.writeInt32(5, languages[i]);
                }
            }
            if (preferredLanguage != 0) {
                output.writeInt32(6, preferredLanguage);
            }
            if (!logPb.equals("")) {
                output.writeString(7, logPb);
            }
            if (episodeCount != 0) {
                output.writeInt32(8, episodeCount);
            }
            if (forbidden) {
                output.writeBool(9, forbidden);
            }
            if (attribute != 0) {
                output.writeInt64(10, attribute);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);

                if (fixResult != null) {
                    return ((Integer) fixResult.value).intValue();
                }
            }

            int size = super.computeSerializedSize();
            if (contentId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, contentId);
            }
            if (contentType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, contentType);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, title);
            }
            if (cover != null && cover.length > 0) {
                for (int i = 0; i < cover.length; i++) {
                    LvideoCommon.ImageUrl element = cover[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            // Each element costs its varint size plus one tag byte, because tag 40 fits in a
            // single byte. For example, [0, 1] gives 2 data bytes plus 2 tag bytes, 4 in all.
            if (languages != null && languages.length > 0) {
                int dataSize = 0;
                for (int i = 0; i < languages.length; i++) {
                    dataSize += CodedOutputByteBufferNano
                            .computeInt32SizeNoTag(languages[i]);
                }
                size += dataSize;
                size += 1 * languages.length;
            }
            if (preferredLanguage != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, preferredLanguage);
            }
            if (!logPb.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, logPb);
            }
            if (episodeCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, episodeCount);
            }
            if (forbidden) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, forbidden);
            }
            // attribute is a long, so any nonzero bit, including a negative value, is written.
            if (attribute != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, attribute);
            }
            return size;
        }

        @Override
        public CardInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CardInfo;", this, new Object[]{input});

                if (fixResult != null) {
                    return (CardInfo) fixResult.value;
                }
            }

            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                    case 8:
                        contentId = input.readInt64();
                        break;
                    // Values other than 0 and 1 are dropped, and contentType keeps whatever it
                    // held before.
                    case 16: {
                        int value = input.readInt32();
                        switch (value) {
                            case 0:
                            case 1:
                                contentType = value;
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    case 26:
                        title = input.readString();
                        break;
                    case 34: {
                        // Counts how many consecutive tag-34 entries follow, then grows the array
                        // once. For example, 2 existing covers plus 3 on the wire give an array of
                        // 5, and the first 2 are copied.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                34);
                        int i = cover == null ? 0 : cover.length;
                        LvideoCommon.ImageUrl[] newArray = new LvideoCommon.ImageUrl[i + arrayLength];
                        if (i != 0) {
                            System.arraycopy(cover, 0, newArray, 0, i);
                        }
                        // readTag between elements consumes the repeated tag 34. It is not called
                        // after the last element, so the loop at the top reads the next real tag.
                        for (; i < newArray.length - 1; i++) {
                            newArray[i] = new LvideoCommon.ImageUrl();
                            input.readMessage(newArray[i]);
                            input.readTag();
                        }
                        // Last one without readTag.
                        newArray[i] = new LvideoCommon.ImageUrl();
                        input.readMessage(newArray[i]);
                        cover = newArray;
                        break;
                    }
                    case 40: {
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                                40);
                        // Unpacked repeated enum. Values other than 0 and 1 are read but
                        // discarded, so validCount can be smaller than arrayLength. For example,
                        // 1, 5, 0 on the wire keeps [1, 0].
                        int[] validValues = new int[arrayLength];
                        int validCount = 0;
                        for (int i = 0; i < arrayLength; i++) {
                            // The first element's tag was already read by the outer loop.
                            if (i != 0) {
                                input.readTag();
                            }
                            int value = input.readInt32();
                            switch (value) {
                                case 0:
                                case 1:
                                    validValues[validCount++] = value;
                                    break;
                            }
                        }
                        if (validCount != 0) {
                            int i = languages == null ? 0 : languages.length;
                            // The scratch array is adopted directly only when there is nothing to
                            // append to and no value was dropped, so it holds no unused trailing
                            // slots.
                            if (i == 0 && validCount == validValues.length) {
                                languages = validValues;
                                break;
                            }
                            int[] newArray = new int[i + validCount];
                            if (i != 0) {
                                System.arraycopy(languages, 0, newArray, 0, i);
                            }
                            System.arraycopy(validValues, 0, newArray, i, validCount);
                            languages = newArray;
                        }
                        break;
                    }
                    case 42: {
                        // Packed form: a length prefix followed by varints. pushLimit confines the
                        // reads below to those bytes.
                        int length = input.readRawVarint32();
                        int limit = input.pushLimit(length);
                        int arrayLength = 0;
                        int startPos = input.getPosition();
                        // First pass only counts acceptable values, so the array is sized exactly
                        // before the second pass fills it.
                        while (input.getBytesUntilLimit() > 0) {
                            switch (input.readInt32()) {
                                case 0:
                                case 1:
                                    arrayLength++;
                                    break;
                            }
                        }
                        if (arrayLength != 0) {
                            // Rewind is needed only when there is something to store. If nothing
                            // was accepted, the first pass has already consumed the packed bytes.
                            input.rewindToPosition(startPos);
                            int i = languages == null ? 0 : languages.length;
                            int[] newArray = new int[i + arrayLength];
                            if (i != 0) {
                                System.arraycopy(languages, 0, newArray, 0, i);
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                int value = input.readInt32();
                                switch (value) {
                                    case 0:
                                    case 1:
                                        newArray[i++] = value;
                                        break;
                                }
                            }
                            languages = newArray;
                        }
                        // Restores the outer limit. Position is at the end of the packed bytes in
                        // both branches.
                        input.popLimit(limit);
                        break;
                    }
                    case 48: {
                        int value = input.readInt32();
                        // Values other than 0 and 1 are ignored, and preferredLanguage keeps its
                        // previous value.
                        switch (value) {
                            case 0:
                            case 1:
                                preferredLanguage = value;
                                break;
                        }
                        break;
                    }
                    case 58:
                        logPb = input.readString();
                        break;
                    case 64:
                        episodeCount = input.readInt32();
                        break;
                    case 72:
                        forbidden = input.readBool();
                        break;
                    case 80:
                        attribute = input.readInt64();
                        break;
                }
            }
        }

        /**
         * Throws InvalidProtocolBufferNanoException on malformed bytes. Empty input yields a
         * message with all defaults.
         */
        public static CardInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$CardInfo;", null, new Object[]{data});

                if (fixResult != null) {
                    return (CardInfo) fixResult.value;
                }
            }

            return MessageNano.mergeFrom(new CardInfo(), data);
        }

        public static CardInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;

            if (iFixer != null) {
                FixerResult fixResult = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CardInfo;", null, new Object[]{input});

                if (fixResult != null) {
                    return (CardInfo) fixResult.value;
                }
            }

            return new CardInfo().mergeFrom(input);
        }
    }
  /**
   * Request with a nickname, a birthdate and a gender. Fields holding their default values are
   * left out of the encoding.
   */
  public final static class UpdateChildInfoRequest extends MessageNano {
    /**
     * When this is set, every method first passes the call to it. A non-null result is returned in
     * place of running the method body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Returns one shared zero-length array. It holds nothing, so callers can share it without
     * copying.
     */
    public static UpdateChildInfoRequest[] emptyArray() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoRequest;", null, new Object[0]);
        if (fix != null) {
          return (UpdateChildInfoRequest[]) fix.value;
        }
      }
      // Double-checked lazy init. The field is volatile, so a thread that skips the lock still
      // sees the fully built array.
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpdateChildInfoRequest[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile UpdateChildInfoRequest[] _emptyArray;

    public String nickname;

    public long birthdate;

    public int gender;

    public UpdateChildInfoRequest() {
      super();
      // Puts every field at its default, so a new instance encodes to zero bytes.
      clear();
    }

    public UpdateChildInfoRequest clear() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoRequest;", this, new Object[0]);
        if (fix != null) {
          return (UpdateChildInfoRequest) fix.value;
        }
      }
      // These defaults are exactly the values writeTo skips, so a round trip of a cleared message
      // gives back the same defaults.
      nickname = "";
      birthdate = 0L;
      gender = 0;
      // -1 marks the cached size as unknown, so it is computed again after fields change.
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      // If the hook returns a non-null result, nothing at all is written here.
      if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
        // Default values are not sent. A reader that gets no field 1 keeps its own "" default.
        if (!this.nickname.equals("")) {
          output.writeString(1, this.nickname);
        }
        // A negative birthdate is still written, as a 10-byte varint plus a 1-byte tag.
        if (this.birthdate != 0L) {
          output.writeInt64(2, this.birthdate);
        }
        if (this.gender != 0) {
          output.writeInt32(3, this.gender);
        }
        super.writeTo(output);
      }
    }

    @Override
    protected int computeSerializedSize() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
        if (fix != null) {
          return ((Integer) fix.value).intValue();
        }
      }
      // Each condition here must match writeTo exactly. Otherwise the size disagrees with the
      // bytes actually written, and any length prefix built from it is wrong.
      int size = super.computeSerializedSize();
      if (!this.nickname.equals("")) {
        size += CodedOutputByteBufferNano.computeStringSize(1, this.nickname);
      }
      if (this.birthdate != 0L) {
        size += CodedOutputByteBufferNano.computeInt64Size(2, this.birthdate);
      }
      if (this.gender != 0) {
        size += CodedOutputByteBufferNano.computeInt32Size(3, this.gender);
      }
      return size;
    }

    @Override
    public UpdateChildInfoRequest mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoRequest;", this, new Object[]{input});
        if (fix != null) {
          return (UpdateChildInfoRequest) fix.value;
        }
      }
      // Each tag is (field number << 3) | wire type. Fields may arrive in any order, and a later
      // one overwrites an earlier one.
      while (true) {
        int tag = input.readTag();
        // readTag returns 0 at the end of input, which ends the message.
        if (tag == 0) {
          return this;
        }
        // 10 = field 1, length-delimited (the nickname string).
        if (tag != 10) {
          // 16 = field 2 as a varint. 24 below = field 3 as a varint.
          if (tag == 16) {
            this.birthdate = input.readInt64();
          } else if (tag == 24) {
            // The varint is always read, even when it is rejected, so the stream stays aligned. A
            // rejected value leaves gender as it was, not reset to 0.
            int value = input.readInt32();
            // Only the known gender values are kept; others are skipped.
            switch (value) {
              case 0:
              case 1:
              case 2:
                this.gender = value;
                break;
            }
          } else if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
        } else {
          this.nickname = input.readString();
        }
      }
    }

    public static UpdateChildInfoRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoRequest;", null, new Object[]{data});
        if (fix != null) {
          return (UpdateChildInfoRequest) fix.value;
        }
      }
      // Starts from a fresh instance, so any field missing from data keeps its cleared default.
      return
          MessageNano.mergeFrom(new UpdateChildInfoRequest(), data);
    }

    public static UpdateChildInfoRequest parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoRequest;", null, new Object[]{input});
        if (fix != null) {
          return (UpdateChildInfoRequest) fix.value;
        }
      }
      // Reads until the end of input or an end-group tag, using the same rules as mergeFrom.
      return
          new UpdateChildInfoRequest().mergeFrom(input);
    }
  }

  /**
   * Reply to an update: a status, the child, and a reward. A null field means it was absent on the
   * wire.
   */
  public final static class UpdateChildInfoResponse extends MessageNano {
    private static volatile IFixer __fixer_ly06__;
    public static UpdateChildInfoResponse[] emptyArray() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoResponse;", null, new Object[0]);
        if (fix != null) {
          return (UpdateChildInfoResponse[]) fix.value;
        }
      }
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new UpdateChildInfoResponse[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile UpdateChildInfoResponse[] _emptyArray;

    public Common.BaseResponse baseResp;

    public Child child;

    public Reward reward;

    public UpdateChildInfoResponse() {
      super();
      clear();
    }

    public UpdateChildInfoResponse clear() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoResponse;", this, new Object[0]);
        if (fix != null) {
          return (UpdateChildInfoResponse) fix.value;
        }
      }
      // Message fields default to null, not to empty instances, so writeTo leaves them out.
      baseResp = null;
      child = null;
      reward = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
        // Only non-null sub-messages are written. Each is length-prefixed using its own serialized
        // size.
        if (this.baseResp != null) {
          output.writeMessage(1, this.baseResp);
        }
        if (this.child != null) {
          output.writeMessage(2, this.child);
        }
        if (this.reward != null) {
          output.writeMessage(3, this.reward);
        }
        super.writeTo(output);
      }
    }

    @Override
    protected int computeSerializedSize() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
        if (fix != null) {
          return ((Integer) fix.value).intValue();
        }
      }
      // Must match writeTo: the same null checks and the same field numbers.
      int size = super.computeSerializedSize();
      if (this.baseResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
      }
      if (this.child != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.child);
      }
      if (this.reward != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(3, this.reward);
      }
      return size;
    }

    @Override
    public UpdateChildInfoResponse mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoResponse;", this, new Object[]{input});
        if (fix != null) {
          return (UpdateChildInfoResponse) fix.value;
        }
      }
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        // 10, 18 and 26 are fields 1, 2 and 3, each length-delimited.
        if (tag != 10) {
          if (tag == 18) {
            // An existing instance is reused, so a field seen twice merges into one object instead
            // of being replaced.
            if (this.child == null) {
              this.child = new Child();
            }
            input.readMessage(this.child);
          } else if (tag == 26) {
            if (this.reward == null) {
              this.reward = new Reward();
            }
            input.readMessage(this.reward);
          } else if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
        } else {
          // Same merge rule for the status: a second occurrence fills into the existing instance.
          if (this.baseResp == null) {
            this.baseResp = new Common.BaseResponse();
          }
          input.readMessage(this.baseResp);
        }
      }
    }

    public static UpdateChildInfoResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoResponse;", null, new Object[]{data});
        if (fix != null) {
          return (UpdateChildInfoResponse) fix.value;
        }
      }
      return
          MessageNano.mergeFrom(new UpdateChildInfoResponse(), data);
    }

    public static UpdateChildInfoResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$UpdateChildInfoResponse;", null, new Object[]{input});
        if (fix != null) {
          return (UpdateChildInfoResponse) fix.value;
        }
      }
      return
          new UpdateChildInfoResponse().mergeFrom(input);
    }
  }

  /**
   * Reply to a create call: a status and the new child. Null means absent.
   */
  public final static class CreateChildInfoResponse extends MessageNano {
    private static volatile IFixer __fixer_ly06__;
    public static CreateChildInfoResponse[] emptyArray() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoResponse;", null, new Object[0]);
        if (fix != null) {
          return (CreateChildInfoResponse[]) fix.value;
        }
      }
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new CreateChildInfoResponse[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile CreateChildInfoResponse[] _emptyArray;

    public Common.BaseResponse baseResp;

    public Child child;

    public CreateChildInfoResponse() {
      super();
      clear();
    }

    public CreateChildInfoResponse clear() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoResponse;", this, new Object[0]);
        if (fix != null) {
          return (CreateChildInfoResponse) fix.value;
        }
      }
      // Both message fields start null, so an empty reply encodes to zero bytes.
      baseResp = null;
      child = null;
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
        if (this.baseResp != null) {
          output.writeMessage(1, this.baseResp);
        }
        if (this.child != null) {
          output.writeMessage(2, this.child);
        }
        super.writeTo(output);
      }
    }

    @Override
    protected int computeSerializedSize() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
        if (fix != null) {
          return ((Integer) fix.value).intValue();
        }
      }
      int size = super.computeSerializedSize();
      if (this.baseResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
      }
      if (this.child != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(2, this.child);
      }
      return size;
    }

    @Override
    public CreateChildInfoResponse mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoResponse;", this, new Object[]{input});
        if (fix != null) {
          return (CreateChildInfoResponse) fix.value;
        }
      }
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        // Tag 10 is the status (field 1). 18 is the child (field 2). Both are length-delimited.
        if (tag != 10) {
          if (tag == 18) {
            // Reused when present, so repeated occurrences merge into one Child.
            if (this.child == null) {
              this.child = new Child();
            }
            input.readMessage(this.child);
          } else if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
        } else {
          if (this.baseResp == null) {
            this.baseResp = new Common.BaseResponse();
          }
          input.readMessage(this.baseResp);
        }
      }
    }

    public static CreateChildInfoResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoResponse;", null, new Object[]{data});
        if (fix != null) {
          return (CreateChildInfoResponse) fix.value;
        }
      }
      return
          MessageNano.mergeFrom(new CreateChildInfoResponse(), data);
    }

    public static CreateChildInfoResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoResponse;", null, new Object[]{input});
        if (fix != null) {
          return (CreateChildInfoResponse) fix.value;
        }
      }
      return
          new CreateChildInfoResponse().mergeFrom(input);
    }
  }

  /**
   * Reply listing children. The children field is a repeated field 2.
   */
  public final static class GetChildrenInfoResponse extends MessageNano {
    private static volatile IFixer __fixer_ly06__;
    public static GetChildrenInfoResponse[] emptyArray() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildrenInfoResponse;", null, new Object[0]);
        if (fix != null) {
          return (GetChildrenInfoResponse[]) fix.value;
        }
      }
      if (_emptyArray == null) {
        synchronized (
            InternalNano.LAZY_INIT_LOCK) {
          if (_emptyArray == null) {
            _emptyArray = new GetChildrenInfoResponse[0];
          }
        }
      }
      return _emptyArray;
    }
    private static volatile GetChildrenInfoResponse[] _emptyArray;

    public Common.BaseResponse baseResp;

    /**
     * Starts as the shared empty array, not null. The checks below still allow null.
     */
    public Child[] children;

    public GetChildrenInfoResponse() {
      super();
      clear();
    }

    public GetChildrenInfoResponse clear() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildrenInfoResponse;", this, new Object[0]);
        if (fix != null) {
          return (GetChildrenInfoResponse) fix.value;
        }
      }
      baseResp = null;
      // Uses the shared zero-length array, which never changes, so a cleared message allocates
      // nothing.
      children = Child.emptyArray();
      cachedSize = -1;
      return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
        if (this.baseResp != null) {
          output.writeMessage(1, this.baseResp);
        }
        // Each child is written as its own field-2 entry. Null slots are skipped and leave no gap
        // in the encoding.
        if (this.children != null && this.children.length > 0) {
          for (int i = 0; i < this.children.length; i++) {
            Child element = this.children[i];
            if (element != null) {
              output.writeMessage(2, element);
            }
          }
        }
        super.writeTo(output);
      }
    }

    @Override
    protected int computeSerializedSize() {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
        if (fix != null) {
          return ((Integer) fix.value).intValue();
        }
      }
      int size = super.computeSerializedSize();
      if (this.baseResp != null) {
        size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
      }
      // Same null-slot skipping as writeTo, so the size matches the bytes written.
      if (this.children != null && this.children.length > 0) {
        for (int i = 0; i < this.children.length; i++) {
          Child element = this.children[i];
          if (element != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, element);
          }
        }
      }
      return size;
    }

    @Override
    public GetChildrenInfoResponse mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildrenInfoResponse;", this, new Object[]{input});
        if (fix != null) {
          return (GetChildrenInfoResponse) fix.value;
        }
      }
      while (true) {
        int tag = input.readTag();
        if (tag == 0) {
          return this;
        }
        if (tag != 10) {
          if (tag == 18) {
            // Counts how many field-18 entries follow in a row, starting with the current one.
            int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
            // New entries are appended to what is already there. For example, 2 existing children
            // and 3 entries in a row give an array of 5, filled at positions 2 to 4.
            int i = this.children == null ? 0 : this.children.length;
            Child[] newArray = new Child[(i + arrayLength)];
            if (i != 0) {
              // The earlier children keep their positions at the front.
              System.arraycopy(this.children, 0, newArray, 0, i);
            }
            // Every entry except the last is followed by readTag, which consumes the next field-18
            // tag that the count already found.
            while (i < newArray.length - 1) {
              newArray[i] = new Child();
              input.readMessage(newArray[i]);
              input.readTag();
              i++;
            }
            // The last entry is read without consuming a tag, so the outer loop reads whatever
            // comes next.
            newArray[i] = new Child();
            input.readMessage(newArray[i]);
            // Only assigned after every read finishes. If a read throws, the old array stays in
            // place.
            this.children = newArray;
          } else if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
        } else {
          if (this.baseResp == null) {
            this.baseResp = new Common.BaseResponse();
          }
          input.readMessage(this.baseResp);
        }
      }
    }

    /**
     * Bytes that are not well-formed protobuf fail with InvalidProtocolBufferNanoException rather
     * than returning a partial message.
     */
    public static GetChildrenInfoResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildrenInfoResponse;", null, new Object[]{data});
        if (fix != null) {
          return (GetChildrenInfoResponse) fix.value;
        }
      }
      return
          MessageNano.mergeFrom(new GetChildrenInfoResponse(), data);
    }

    public static GetChildrenInfoResponse parseFrom(CodedInputByteBufferNano input)
            throws IOException {
      IFixer iFixer = __fixer_ly06__;
      if (iFixer != null) {
        FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildrenInfoResponse;", null, new Object[]{input});
        if (fix != null) {
          return (GetChildrenInfoResponse) fix.value;
        }
      }
      return
          new GetChildrenInfoResponse().mergeFrom(input);
    }
  }
    /**
     * Request with a child's nickname, birthdate and gender as fields 1, 2 and 3. Fields holding
     * their default value are never written, so an all-default request serializes to zero bytes.
     */
    final class CreateChildInfoRequest extends MessageNano {
        // Hotfix hook; when set, each method may be replaced by the fixer's result.
        private static volatile IFixer __fixer_ly06__;
        /**
         * Shared zero-length array, created lazily. It is volatile so the double-checked lock
         * below publishes it safely to other threads.
         */
        private static volatile CreateChildInfoRequest[] _emptyArray;

        public static CreateChildInfoRequest[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoRequest;", null,
                        new Object[0]);
                if (result != null) {
                    return (CreateChildInfoRequest[]) result.value;
                }
            }
            // Double-checked init under the nano library's shared lock. Every call after the first
            // returns the same instance.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CreateChildInfoRequest[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String nickname;
        public long birthdate;
        public int gender;

        /**
         * Fields start at the defaults set by clear, so nickname is never null after construction.
         */
        public CreateChildInfoRequest() {
            clear();
        }

        public CreateChildInfoRequest clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoRequest;", this,
                        new Object[0]);
                if (result != null) {
                    return (CreateChildInfoRequest) result.value;
                }
            }
            // nickname must stay non-null, because writeTo and computeSerializedSize call equals
            // on it.
            nickname = "";
            birthdate = 0L;
            gender = 0;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Any non-null fixer result means the hook has handled the write, and nothing is
            // written here.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // Default values are skipped. These checks must match computeSerializedSize exactly,
            // or the declared size and the bytes written will disagree.
            if (!this.nickname.equals("")) {
                output.writeString(1, this.nickname);
            }
            if (this.birthdate != 0) {
                output.writeInt64(2, this.birthdate);
            }
            if (this.gender != 0) {
                output.writeInt32(3, this.gender);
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
            // Starts from the base size and adds tag plus payload for each non-default field. For
            // example, gender 2 adds computeInt32Size(3, 2) = 2 bytes: one tag byte and one value
            // byte.
            int size = super.computeSerializedSize();
            if (!this.nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.nickname);
            }
            if (this.birthdate != 0) {
                // int64 uses no zigzag encoding, so a negative birthdate costs a ten-byte varint
                // plus the tag.
                size += CodedOutputByteBufferNano.computeInt64Size(2, this.birthdate);
            }
            if (this.gender != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, this.gender);
            }
            return size;
        }

        @Override
        public CreateChildInfoRequest mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoRequest;",
                        this, new Object[]{input});
                if (result != null) {
                    return (CreateChildInfoRequest) result.value;
                }
            }
            // Merge semantics: nothing is cleared first. A field absent from the input keeps its
            // current value, and a scalar field seen twice keeps the last value read.
            while (true) {
                int tag = input.readTag();
                // Tag 0 means the input is exhausted.
                if (tag == 0) {
                    return this;
                }
                // A tag is the field number shifted left by three, OR'd with the wire type. So 10
                // = field 1 length-delimited, 16 = field 2 varint, and 24 = field 3 varint.
                if (tag == 10) {
                    this.nickname = input.readString();
                } else if (tag == 16) {
                    this.birthdate = input.readInt64();
                } else if (tag == 24) {
                    int value = input.readInt32();
                    // Only gender values 0, 1 and 2 are accepted. Any other value is dropped and
                    // the previous gender stays.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.gender = value;
                            break;
                        default:
                            break;
                    }
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a complete buffer into a new instance. Malformed bytes raise
         * InvalidProtocolBufferNanoException.
         */
        public static CreateChildInfoRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoRequest;", null,
                        new Object[]{data});
                if (result != null) {
                    return (CreateChildInfoRequest) result.value;
                }
            }
            return MessageNano.mergeFrom(new CreateChildInfoRequest(), data);
        }

        /**
         * Reads until the stream ends or an end-group tag appears, starting from the stream's
         * current position.
         */
        public static CreateChildInfoRequest parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CreateChildInfoRequest;",
                        null, new Object[]{input});
                if (result != null) {
                    return (CreateChildInfoRequest) result.value;
                }
            }
            return new CreateChildInfoRequest().mergeFrom(input);
        }
    }

    /**
     * Child record using field numbers 1, 3, 4 and 5. Number 2 is unused here, so a field 2 on the
     * wire is skipped as unknown.
     */
    final class Child extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile Child[] _emptyArray;

        public static Child[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Child;", null, new Object[0]);
                if (result != null) {
                    return (Child[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Child[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long id;
        public String nickname;
        public long birthdate;
        public int gender;

        public Child() {
            clear();
        }

        public Child clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Child;", this, new Object[0]);
                if (result != null) {
                    return (Child) result.value;
                }
            }
            id = 0L;
            nickname = "";
            birthdate = 0L;
            gender = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // Same skip-defaults rule as the request. An id of 0 is not written and reads back as
            // 0.
            if (this.id != 0) {
                output.writeInt64(1, this.id);
            }
            if (!this.nickname.equals("")) {
                output.writeString(3, this.nickname);
            }
            if (this.birthdate != 0) {
                output.writeInt64(4, this.birthdate);
            }
            if (this.gender != 0) {
                output.writeInt32(5, this.gender);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must test the same fields and conditions as writeTo so the size matches the bytes
            // written.
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            int size = super.computeSerializedSize();
            if (this.id != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.id);
            }
            if (!this.nickname.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.nickname);
            }
            if (this.birthdate != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(4, this.birthdate);
            }
            if (this.gender != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, this.gender);
            }
            return size;
        }

        @Override
        public Child mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Child;",
                        this, new Object[]{input});
                if (result != null) {
                    return (Child) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 8 = field 1 varint, 26 = field 3 length-delimited, 32 = field 4 varint, 40 =
                // field 5 varint.
                if (tag == 8) {
                    this.id = input.readInt64();
                } else if (tag == 26) {
                    this.nickname = input.readString();
                } else if (tag == 32) {
                    this.birthdate = input.readInt64();
                } else if (tag == 40) {
                    // Same 0 to 2 filter as the request. Out-of-range genders leave the field
                    // unchanged.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                            this.gender = value;
                            break;
                        default:
                            break;
                    }
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static Child parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Child;", null,
                        new Object[]{data});
                if (result != null) {
                    return (Child) result.value;
                }
            }
            return MessageNano.mergeFrom(new Child(), data);
        }

        public static Child parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Child;",
                        null, new Object[]{input});
                if (result != null) {
                    return (Child) result.value;
                }
            }
            return new Child().mergeFrom(input);
        }
    }

    /**
     * Response holding an optional base response (field 1) and a list of suggestions, with field 2
     * repeated once per item.
     */
    final class SuggestResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile SuggestResponse[] _emptyArray;

        public static SuggestResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestResponse;", null,
                        new Object[0]);
                if (result != null) {
                    return (SuggestResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SuggestResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Common.BaseResponse baseResp;
        public SuggestItem[] suggestions;

        public SuggestResponse() {
            clear();
        }

        public SuggestResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestResponse;", this,
                        new Object[0]);
                if (result != null) {
                    return (SuggestResponse) result.value;
                }
            }
            // baseResp is null until set or read. suggestions starts as the shared empty array, so
            // it is not null after clear.
            this.baseResp = null;
            this.suggestions = SuggestItem.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            if (this.baseResp != null) {
                output.writeMessage(1, this.baseResp);
            }
            // Null entries in the array are skipped on write, so they disappear after a round
            // trip.
            if (this.suggestions != null && this.suggestions.length > 0) {
                for (int i = 0; i < this.suggestions.length; i++) {
                    SuggestItem element = this.suggestions[i];
                    if (element != null) {
                        output.writeMessage(2, element);
                    }
                }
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
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            // Must skip the same null entries as writeTo, or the computed size will exceed the
            // written bytes.
            if (this.suggestions != null && this.suggestions.length > 0) {
                for (int i = 0; i < this.suggestions.length; i++) {
                    SuggestItem element = this.suggestions[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            return size;
        }

        @Override
        public SuggestResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestResponse;",
                        this, new Object[]{input});
                if (result != null) {
                    return (SuggestResponse) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // A base response seen again is merged into the existing instance rather than
                // replacing it.
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag == 18) {
                    SuggestItem[] newArray;
                    int length;
                    // Counts the run of consecutive tag-18 entries starting here without consuming
                    // them. The array then grows once per run instead of once per item.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    if (this.suggestions == null) {
                        length = 0;
                    } else {
                        length = this.suggestions.length;
                    }
                    // New entries are appended after any existing ones. For example, 2 items
                    // already held plus a run of 3 on the wire give an array of 5, filled at
                    // indices 2, 3 and 4.
                    newArray = new SuggestItem[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.suggestions, 0, newArray, 0, length);
                    }
                    // Each item except the last is followed by a readTag that consumes the next
                    // tag 18 in the run. The last item is read without one, leaving the following
                    // tag to the outer loop.
                    while (length < newArray.length - 1) {
                        newArray[length] = new SuggestItem();
                        input.readMessage(newArray[length]);
                        input.readTag();
                        length++;
                    }
                    newArray[length] = new SuggestItem();
                    input.readMessage(newArray[length]);
                    this.suggestions = newArray;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static SuggestResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestResponse;", null,
                        new Object[]{data});
                if (result != null) {
                    return (SuggestResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new SuggestResponse(), data);
        }

        public static SuggestResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestResponse;",
                        null, new Object[]{input});
                if (result != null) {
                    return (SuggestResponse) result.value;
                }
            }
            return new SuggestResponse().mergeFrom(input);
        }
    }

    /**
     * A suggested word (field 1) with optional highlight info (field 2).
     */
    final class SuggestItem extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile SuggestItem[] _emptyArray;

        public static SuggestItem[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray",
                        "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestItem;", null,
                        new Object[0]);
                if (result != null) {
                    return (SuggestItem[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SuggestItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String word;
        public HighlightInfo highlight;

        public SuggestItem() {
            clear();
        }

        public SuggestItem clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear",
                        "()Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestItem;", this,
                        new Object[0]);
                if (result != null) {
                    return (SuggestItem) result.value;
                }
            }
            this.word = "";
            // highlight stays null until read or set, and writeTo omits it while null.
            this.highlight = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
                    new Object[]{output}) != null) {
                return;
            }
            // word must stay non-null, because equals is called on it here and in
            // computeSerializedSize.
            if (!this.word.equals("")) {
                output.writeString(1, this.word);
            }
            if (this.highlight != null) {
                output.writeMessage(2, this.highlight);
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
            if (!this.word.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.word);
            }
            if (this.highlight != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, this.highlight);
            }
            return size;
        }

        @Override
        public SuggestItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestItem;",
                        this, new Object[]{input});
                if (result != null) {
                    return (SuggestItem) result.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    this.word = input.readString();
                } else if (tag == 18) {
                    // A repeated highlight field is merged into the existing HighlightInfo rather
                    // than replacing it.
                    if (this.highlight == null) {
                        this.highlight = new HighlightInfo();
                    }
                    input.readMessage(this.highlight);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        public static SuggestItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestItem;", null,
                        new Object[]{data});
                if (result != null) {
                    return (SuggestItem) result.value;
                }
            }
            return MessageNano.mergeFrom(new SuggestItem(), data);
        }

        public static SuggestItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom",
                        "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SuggestItem;",
                        null, new Object[]{input});
                if (result != null) {
                    return (SuggestItem) result.value;
                }
            }
            return new SuggestItem().mergeFrom(input);
        }
    }
    /**
     * Message with a string content as field 1 and repeated Position entries as field 2.
     */
    final class HighlightInfo extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile HighlightInfo[] _emptyArray;
        public String content;
        public Position[] positions;

        public static HighlightInfo[] emptyArray() {
            // When __fixer_ly06__ is set and its call returns non-null, that value is returned in
            // place of the normal result. Every method in these classes starts with the same
            // check.
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$HighlightInfo;", null, new Object[0]);
                if (fix != null) {
                    return (HighlightInfo[]) fix.value;
                }
            }
            // Double-checked lazy init: the volatile field lets readers skip the lock once it is
            // set. All callers share one zero-length array, which has no elements to alter.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HighlightInfo[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HighlightInfo() {
            // Puts every field at its default so an empty input parses to a usable message.
            clear();
        }

        public HighlightInfo clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$HighlightInfo;", this, new Object[0]);
                if (fix != null) {
                    return (HighlightInfo) fix.value;
                }
            }
            this.content = "";
            // An empty array rather than null, so a fresh message holds no positions and writes
            // none.
            this.positions = Position.emptyArray();
            // -1 marks the serialized size as not yet computed, so the next size request
            // recomputes it.
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // When __fixer_ly06__ is set and its call returns non-null, the body is skipped and
            // nothing is written here.
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                // The empty string is the default and is left off the wire, so content must not be
                // null here. Parsing the output gives "" back through clear.
                if (!this.content.equals("")) {
                    output.writeString(1, this.content);
                }
                // Null entries are skipped. computeSerializedSize skips the same ones so the
                // computed size matches the bytes written.
                if (this.positions != null && this.positions.length > 0) {
                    for (int i = 0; i < this.positions.length; i++) {
                        Position position = this.positions[i];
                        if (position != null) {
                            output.writeMessage(2, position);
                        }
                    }
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int size = super.computeSerializedSize();
            // This must mirror writeTo field for field. For example, content "abc" adds 1 tag byte
            // + 1 length byte + 3 bytes = 5.
            if (!this.content.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, this.content);
            }
            if (this.positions != null && this.positions.length > 0) {
                for (int i = 0; i < this.positions.length; i++) {
                    Position position = this.positions[i];
                    if (position != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, position);
                    }
                }
            }
            return size;
        }

        public HighlightInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HighlightInfo;", this, new Object[]{input});
                if (fix != null) {
                    return (HighlightInfo) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                // A tag of 0 means the input is exhausted.
                if (tag == 0) {
                    return this;
                }
                // A tag is (field number << 3) | wire type. 10 is field 1 length-delimited and 18
                // is field 2 length-delimited, e.g. 2 * 8 + 2 = 18.
                if (tag == 10) {
                    // A later occurrence of field 1 overwrites the earlier string.
                    this.content = input.readString();
                } else if (tag != 18) {
                    // Unknown fields are skipped, not kept. A false result stops parsing and
                    // returns what was merged so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Counts how many tag-18 entries follow back to back, starting with the one
                    // just read, then rewinds so they can be read below. The run is appended after
                    // any positions already held, so repeated merges accumulate rather than
                    // replace.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    Position[] arr = this.positions;
                    int i = arr == null ? 0 : arr.length;
                    // For example, 2 positions already held and a run of 3 on the wire give an
                    // array of 5, filled at indices 2 to 4.
                    Position[] newArray = new Position[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.positions, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by a readTag that consumes the next
                    // tag of the same run. The last one is read without it so the outer loop reads
                    // the following tag itself.
                    while (i < newArray.length - 1) {
                        newArray[i] = new Position();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Position();
                    input.readMessage(newArray[i]);
                    this.positions = newArray;
                }
            }
        }

        public static HighlightInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$HighlightInfo;", null, new Object[]{data});
                if (fix != null) {
                    return (HighlightInfo) fix.value;
                }
            }
            // Parses a whole byte array into a fresh instance, so nothing from an earlier message
            // carries over.
            return MessageNano.mergeFrom(new HighlightInfo(), data);
        }

        public static HighlightInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HighlightInfo;", null, new Object[]{input});
                if (fix != null) {
                    return (HighlightInfo) fix.value;
                }
            }
            // Reads until the end of input or until an unknown-field skip returns false.
            return new HighlightInfo().mergeFrom(input);
        }
    }

    /**
     * Message of two int32 fields, offset as field 1 and length as field 2, both defaulting to 0.
     */
    final class Position extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile Position[] _emptyArray;
        public int length;
        public int offset;

        public static Position[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Position;", null, new Object[0]);
                if (fix != null) {
                    return (Position[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Position[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Position() {
            clear();
        }

        public Position clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Position;", this, new Object[0]);
                if (fix != null) {
                    return (Position) fix.value;
                }
            }
            this.offset = 0;
            this.length = 0;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                int i = this.offset;
                // Zero is the default and is not written, so a zero offset and an absent offset
                // parse the same.
                if (i != 0) {
                    output.writeInt32(1, i);
                }
                int i2 = this.length;
                if (i2 != 0) {
                    output.writeInt32(2, i2);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int size = super.computeSerializedSize();
            int i = this.offset;
            if (i != 0) {
                // For example, offset 300 takes 1 tag byte + 2 varint bytes = 3. A negative int32
                // takes 10 varint bytes.
                size += CodedOutputByteBufferNano.computeInt32Size(1, i);
            }
            int i2 = this.length;
            return i2 != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(2, i2) : size;
        }

        public Position mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Position;", this, new Object[]{input});
                if (fix != null) {
                    return (Position) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                // 8 is field 1 (offset) as a varint and 16 is field 2 (length) as a varint. A
                // later occurrence overwrites the earlier value.
                if (tag != 8) {
                    if (tag != 16) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.length = input.readInt32();
                    }
                } else {
                    this.offset = input.readInt32();
                }
            }
        }

        public static Position parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Position;", null, new Object[]{data});
                if (fix != null) {
                    return (Position) fix.value;
                }
            }
            return MessageNano.mergeFrom(new Position(), data);
        }

        public static Position parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Position;", null, new Object[]{input});
                if (fix != null) {
                    return (Position) fix.value;
                }
            }
            return new Position().mergeFrom(input);
        }
    }

    /**
     * Message with baseResp as field 1 and repeated HotWord entries as field 2.
     */
    final class HotWordsResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile HotWordsResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public HotWord[] words;

        public static HotWordsResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWordsResponse;", null, new Object[0]);
                if (fix != null) {
                    return (HotWordsResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new HotWordsResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public HotWordsResponse() {
            clear();
        }

        public HotWordsResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWordsResponse;", this, new Object[0]);
                if (fix != null) {
                    return (HotWordsResponse) fix.value;
                }
            }
            this.baseResp = null;
            this.words = HotWord.emptyArray();
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                Common.BaseResponse baseResponse = this.baseResp;
                // Null means absent. clear sets baseResp to null, so it is written only when set.
                if (baseResponse != null) {
                    output.writeMessage(1, baseResponse);
                }
                if (this.words != null && this.words.length > 0) {
                    for (int i = 0; i < this.words.length; i++) {
                        HotWord hotWord = this.words[i];
                        if (hotWord != null) {
                            output.writeMessage(2, hotWord);
                        }
                    }
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int size = super.computeSerializedSize();
            Common.BaseResponse baseResponse = this.baseResp;
            if (baseResponse != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResponse);
            }
            if (this.words != null && this.words.length > 0) {
                for (int i = 0; i < this.words.length; i++) {
                    HotWord hotWord = this.words[i];
                    if (hotWord != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, hotWord);
                    }
                }
            }
            return size;
        }

        public HotWordsResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWordsResponse;", this, new Object[]{input});
                if (fix != null) {
                    return (HotWordsResponse) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    // A repeated field-1 message is merged into the existing baseResp rather than
                    // replacing it.
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag != 18) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    // Uses the same append-and-run scheme as positions in HighlightInfo. Words
                    // already held are kept ahead of the new run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    HotWord[] arr = this.words;
                    int i = arr == null ? 0 : arr.length;
                    HotWord[] newArray = new HotWord[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.words, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new HotWord();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new HotWord();
                    input.readMessage(newArray[i]);
                    this.words = newArray;
                }
            }
        }

        public static HotWordsResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWordsResponse;", null, new Object[]{data});
                if (fix != null) {
                    return (HotWordsResponse) fix.value;
                }
            }
            return MessageNano.mergeFrom(new HotWordsResponse(), data);
        }

        public static HotWordsResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWordsResponse;", null, new Object[]{input});
                if (fix != null) {
                    return (HotWordsResponse) fix.value;
                }
            }
            return new HotWordsResponse().mergeFrom(input);
        }
    }

    /**
     * Message with baseResp as field 1, repeated CardInfo entries as field 2 and paging as field
     * 3.
     */
    final class FilterResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile FilterResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public CardInfo[] data;
        public Paging paging;

        public static FilterResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterResponse;", null, new Object[0]);
                if (fix != null) {
                    return (FilterResponse[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new FilterResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public FilterResponse() {
            clear();
        }

        public FilterResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterResponse;", this, new Object[0]);
                if (fix != null) {
                    return (FilterResponse) fix.value;
                }
            }
            this.baseResp = null;
            this.data = CardInfo.emptyArray();
            this.paging = null;
            this.cachedSize = -1;
            return this;
        }

        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                Common.BaseResponse baseResponse = this.baseResp;
                if (baseResponse != null) {
                    output.writeMessage(1, baseResponse);
                }
                if (this.data != null && this.data.length > 0) {
                    for (int i = 0; i < this.data.length; i++) {
                        CardInfo cardInfo = this.data[i];
                        if (cardInfo != null) {
                            output.writeMessage(2, cardInfo);
                        }
                    }
                }
                Paging paging2 = this.paging;
                if (paging2 != null) {
                    // Fields are written in field-number order 1, 2, 3, and the size below sums
                    // the same three in step.
                    output.writeMessage(3, paging2);
                }
                super.writeTo(output);
            }
        }

        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int size = super.computeSerializedSize();
            Common.BaseResponse baseResponse = this.baseResp;
            if (baseResponse != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResponse);
            }
            if (this.data != null && this.data.length > 0) {
                for (int i = 0; i < this.data.length; i++) {
                    CardInfo cardInfo = this.data[i];
                    if (cardInfo != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, cardInfo);
                    }
                }
            }
            Paging paging2 = this.paging;
            return paging2 != null ? size + CodedOutputByteBufferNano.computeMessageSize(3, paging2) : size;
        }

        public FilterResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterResponse;", this, new Object[]{input});
                if (fix != null) {
                    return (FilterResponse) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 10) {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                } else if (tag != 18) {
                    // 26 is field 3 length-delimited, i.e. 3 * 8 + 2.
                    if (tag != 26) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // paging merges into an existing instance the same way baseResp does.
                        if (this.paging == null) {
                            this.paging = new Paging();
                        }
                        input.readMessage(this.paging);
                    }
                } else {
                    // Uses the same append-and-run scheme as positions in HighlightInfo. Cards
                    // already held are kept ahead of the new run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    CardInfo[] arr = this.data;
                    int i = arr == null ? 0 : arr.length;
                    CardInfo[] newArray = new CardInfo[(arrayLength + i)];
                    if (i != 0) {
                        System.arraycopy(this.data, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new CardInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new CardInfo();
                    input.readMessage(newArray[i]);
                    this.data = newArray;
                }
            }
        }

        public static FilterResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterResponse;", null, new Object[]{data});
                if (fix != null) {
                    return (FilterResponse) fix.value;
                }
            }
            return MessageNano.mergeFrom(new FilterResponse(), data);
        }

        public static FilterResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterResponse;", null, new Object[]{input});
                if (fix != null) {
                    return (FilterResponse) fix.value;
                }
            }
            return new FilterResponse().mergeFrom(input);
        }
    }
	
	/**
	 * A response that holds a base response as field 1 and a repeated list of FilterTag as field
	 * 2. The field numbers in writeTo, computeSerializedSize and mergeFrom must stay in step.
	 */
	static final class FilterTagsResponse extends MessageNano {
		
		private static volatile IFixer __fixer_ly06__;
		private static volatile FilterTagsResponse[] _emptyArray;
		public Common.BaseResponse baseResp;
		public FilterTag[] tags;

		public static FilterTagsResponse[] emptyArray() {
			IFixer fixer = __fixer_ly06__;
			// When a fixer is installed and returns a result, that value replaces the whole body.
			// A null result falls through to the normal code.
			if (fixer != null) {
				FixerResult fix = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTagsResponse;", null,
						new Object[0]);
				if (fix != null) {
					return (FilterTagsResponse[]) fix.value;
				}
			}
			// This is double-checked lazy init. Because the field is volatile, the unlocked first
			// read sees a fully built array. Every caller shares the same zero-length instance.
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new FilterTagsResponse[0];
					}
				}
			}
			return _emptyArray;
		}

		/**
		 * The constructor runs clear so fields start at protobuf defaults rather than Java nulls.
		 */
		public FilterTagsResponse() {
			clear();
		}

		public FilterTagsResponse clear() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTagsResponse;", this,
						new Object[0]);
				if (fix != null) {
					return (FilterTagsResponse) fix.value;
				}
			}
			this.baseResp = null;
			// Tags start as the shared empty array, not null; the writers still tolerate null.
			this.tags = FilterTag.emptyArray();
			// -1 marks the cached serialized size as stale, so the next size query recomputes it.
			this.cachedSize = -1;
			return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			// A non-null fixer result means the fixer handled the write, and nothing is written
			// here.
			if ((fixer == null || fixer.fix("writeTo",
					"(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{codedOutputByteBufferNano}) == null)) {
				if (this.baseResp != null) {
					codedOutputByteBufferNano.writeMessage(1, this.baseResp);
				}
				if (this.tags != null && this.tags.length > 0) {
					for (int i = 0; i < this.tags.length; i++) {
						FilterTag filterTag = this.tags[i];
						// Null slots are skipped here and in computeSerializedSize. Both must skip
						// the same entries or the computed size will not match the bytes written.
						if (filterTag != null) {
							codedOutputByteBufferNano.writeMessage(2, filterTag);
						}
					}
				}
				super.writeTo(codedOutputByteBufferNano);
			}
		}
		
		protected int computeSerializedSize() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (fix != null) {
					return ((Integer) fix.value).intValue();
				}
			}
			// The result starts from the superclass size. The fields below must mirror writeTo
			// exactly, field for field.
			int computeSerializedSize = super.computeSerializedSize();
			if (this.baseResp != null) {
				computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
			}
			if (this.tags != null && this.tags.length > 0) {
				for (int i = 0; i < this.tags.length; i++) {
					FilterTag filterTag = this.tags[i];
					if (filterTag != null) {
						computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(2, filterTag);
					}
				}
			}
			return computeSerializedSize;
		}

		public FilterTagsResponse mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTagsResponse;",
						this, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (FilterTagsResponse) fix.value;
				}
			}
			while (true) {
				int readTag = codedInputByteBufferNano.readTag();
				// readTag returns 0 at the end of input, which ends the message.
				if (readTag == 0) {
					return this;
				}
				// Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited embedded
				// message.
				if (readTag == 10) {
					// A repeated occurrence merges into the existing baseResp rather than
					// replacing it, following protobuf merge rules.
					if (this.baseResp == null) {
						this.baseResp = new Common.BaseResponse();
					}
					codedInputByteBufferNano.readMessage(this.baseResp);
				} else if (readTag == 18) {
					int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 18);
					int i;
					if (this.tags == null) {
						i = 0;
					} else {
						i = this.tags.length;
					}
					// Incoming entries are appended after any tags already held, so merging twice
					// concatenates the lists instead of replacing them.
					FilterTag[] filterTagArr = new FilterTag[(repeatedFieldArrayLength + i)];
					if (i != 0) {
						System.arraycopy(this.tags, 0, filterTagArr, 0, i);
					}
					// getRepeatedFieldArrayLength counts the run of consecutive tag-18 entries
					// without moving the stream. This loop therefore reads every element but the
					// last, and after each one it consumes the tag that follows. For example, 2
					// tags already held plus a run of 3 gives a 5-slot array, and this loop fills
					// slots 2 and 3.
					while (i < filterTagArr.length - 1) {
						filterTagArr[i] = new FilterTag();
						codedInputByteBufferNano.readMessage(filterTagArr[i]);
						codedInputByteBufferNano.readTag();
						i++;
					}
					// The last element is read without a following readTag, so the outer loop sees
					// the next tag itself; reading a tag here would swallow that field.
					filterTagArr[i] = new FilterTag();
					codedInputByteBufferNano.readMessage(filterTagArr[i]);
					this.tags = filterTagArr;
				} else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
					return this;
				}
			}
		}
		
		public static FilterTagsResponse parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTagsResponse;", null,
						new Object[]{bArr});
				if (fix != null) {
					return (FilterTagsResponse) fix.value;
				}
			}
			// Parsing starts from a freshly cleared instance, so the result holds only what the
			// bytes contain.
			return MessageNano.mergeFrom(new FilterTagsResponse(), bArr);
		}

		public static FilterTagsResponse parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTagsResponse;",
						null, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (FilterTagsResponse) fix.value;
				}
			}
			// Unlike calling mergeFrom on an existing message, this always starts from defaults.
			return new FilterTagsResponse().mergeFrom(codedInputByteBufferNano);
		}
	}

	/**
	 * A tag with an id (field 1), a name (field 2) and repeated SecondaryFilterTag children (field
	 * 3).
	 */
	final class FilterTag extends MessageNano {
		
		private static volatile IFixer __fixer_ly06__;
		private static volatile FilterTag[] _emptyArray;
		public int id;
		public String name;
		public SecondaryFilterTag[] secondary;

		public static FilterTag[] emptyArray() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTag;", null,
						new Object[0]);
				if (fix != null) {
					return (FilterTag[]) fix.value;
				}
			}
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new FilterTag[0];
					}
				}
			}
			return _emptyArray;
		}

		public FilterTag() {
			clear();
		}

		public FilterTag clear() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTag;", this,
						new Object[0]);
				if (fix != null) {
					return (FilterTag) fix.value;
				}
			}
			this.id = 0;
			this.name = "";
			this.secondary = SecondaryFilterTag.emptyArray();
			this.cachedSize = -1;
			return this;
		}
		
		@Override
		public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			if ((fixer == null || fixer.fix("writeTo",
					"(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{codedOutputByteBufferNano}) == null)) {
				// Zero ids, empty strings and empty lists are defaults and are not written, so
				// they read back as defaults. A reader cannot tell an explicit 0 from an absent
				// id.
				if (id != 0) {
					codedOutputByteBufferNano.writeInt32(1, this.id);
				}
				// name must be non-null here. clear sets it to "", and mergeFrom only replaces it
				// with a read string.
				if (!this.name.equals("")) {
					codedOutputByteBufferNano.writeString(2, this.name);
				}
				if (this.secondary != null && this.secondary.length > 0) {
					for (int i = 0; i < this.secondary.length; i++) {
						SecondaryFilterTag secondaryFilterTag = this.secondary[i];
						if (secondaryFilterTag != null) {
							codedOutputByteBufferNano.writeMessage(3, secondaryFilterTag);
						}
					}
				}
				super.writeTo(codedOutputByteBufferNano);
			}
		}
		
		protected int computeSerializedSize() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (fix != null) {
					return ((Integer) fix.value).intValue();
				}
			}
			int computeSerializedSize = super.computeSerializedSize();
			// These conditions must match writeTo, or the size will disagree with the encoded
			// bytes.
			if (this.id != 0) {
				computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
			}
			if (!this.name.equals("")) {
				computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.name);
			}
			if (this.secondary != null && this.secondary.length > 0) {
				for (int i = 0; i < this.secondary.length; i++) {
					SecondaryFilterTag secondaryFilterTag = this.secondary[i];
					if (secondaryFilterTag != null) {
						computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, secondaryFilterTag);
					}
				}
			}
			return computeSerializedSize;
		}

		public FilterTag mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTag;",
						this, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (FilterTag) fix.value;
				}
			}
			while (true) {
				int readTag = codedInputByteBufferNano.readTag();
				if (readTag == 0) {
					return this;
				}
				// Tag 8 is field 1 as a varint (1 << 3 | 0); tags 18 and 26 are fields 2 and 3,
				// length-delimited (2 << 3 | 2, 3 << 3 | 2).
				if (readTag == 8) {
					this.id = codedInputByteBufferNano.readInt32();
				} else if (readTag == 18) {
					this.name = codedInputByteBufferNano.readString();
				} else if (readTag == 26) {
					int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
					int i;
					if (this.secondary == null) {
						i = 0;
					} else {
						i = this.secondary.length;
					}
					// New children are appended after those already present, so repeated merges
					// grow the list.
					SecondaryFilterTag[] secondaryFilterTagArr = new SecondaryFilterTag[(repeatedFieldArrayLength + i)];
					if (i != 0) {
						System.arraycopy(this.secondary, 0, secondaryFilterTagArr, 0, i);
					}
					// Same scheme as the tags list: the run of tag-26 entries is counted up front,
					// and all but the last are read here, each followed by the tag it consumes.
					while (i < secondaryFilterTagArr.length - 1) {
						secondaryFilterTagArr[i] = new SecondaryFilterTag();
						codedInputByteBufferNano.readMessage(secondaryFilterTagArr[i]);
						codedInputByteBufferNano.readTag();
						i++;
					}
					// The final element leaves its following tag for the outer loop.
					secondaryFilterTagArr[i] = new SecondaryFilterTag();
					codedInputByteBufferNano.readMessage(secondaryFilterTagArr[i]);
					this.secondary = secondaryFilterTagArr;
				} else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
					return this;
				}
			}
		}
		
		public static FilterTag parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTag;", null,
						new Object[]{bArr});
				if (fix != null) {
					return (FilterTag) fix.value;
				}
			}
			// Starts from a fresh FilterTag, so earlier state never leaks into the parsed result.
			return MessageNano.mergeFrom(new FilterTag(), bArr);
		}

		public static FilterTag parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$FilterTag;",
						null, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (FilterTag) fix.value;
				}
			}
			return new FilterTag().mergeFrom(codedInputByteBufferNano);
		}
	}

	/**
	 * A leaf tag with id (1), name (2), metaTags (3) and a selected flag (4). It holds no nested
	 * messages.
	 */
	final class SecondaryFilterTag extends MessageNano {
		
		private static volatile IFixer __fixer_ly06__;
		private static volatile SecondaryFilterTag[] _emptyArray;
		public int id;
		public String metaTags;
		public String name;
		public boolean selected;

		public static SecondaryFilterTag[] emptyArray() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SecondaryFilterTag;", null,
						new Object[0]);
				if (fix != null) {
					return (SecondaryFilterTag[]) fix.value;
				}
			}
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new SecondaryFilterTag[0];
					}
				}
			}
			return _emptyArray;
		}

		public SecondaryFilterTag() {
			clear();
		}

		public SecondaryFilterTag clear() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/Api$SecondaryFilterTag;", this,
						new Object[0]);
				if (fix != null) {
					return (SecondaryFilterTag) fix.value;
				}
			}
			this.id = 0;
			this.name = "";
			this.metaTags = "";
			this.selected = false;
			this.cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			if ((fixer == null || fixer.fix("writeTo",
					"(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{codedOutputByteBufferNano}) == null)) {
				// Only non-default values are written. A false selected, a 0 id and empty strings
				// are omitted and come back as defaults.
				if (this.id != 0) {
					codedOutputByteBufferNano.writeInt32(1, this.id);
				}
				if (!this.name.equals("")) {
					codedOutputByteBufferNano.writeString(2, this.name);
				}
				// metaTags must be non-null, like name; clear sets both to "".
				if (!this.metaTags.equals("")) {
					codedOutputByteBufferNano.writeString(3, this.metaTags);
				}
				if (this.selected) {
					codedOutputByteBufferNano.writeBool(4, this.selected);
				}
				super.writeTo(codedOutputByteBufferNano);
			}
		}

		protected int computeSerializedSize() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (fix != null) {
					return ((Integer) fix.value).intValue();
				}
			}
			int computeSerializedSize = super.computeSerializedSize();
			if (this.id != 0) {
				computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.id);
			}
			if (!this.name.equals("")) {
				computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.name);
			}
			if (!this.metaTags.equals("")) {
				computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.metaTags);
			}
			if (this.selected) {
				return computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(4, this.selected);
			}
			return computeSerializedSize;
		}

		public SecondaryFilterTag mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SecondaryFilterTag;",
						this, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (SecondaryFilterTag) fix.value;
				}
			}
			while (true) {
				int readTag = codedInputByteBufferNano.readTag();
				if (readTag == 0) {
					return this;
				}
				if (readTag == 8) {
					this.id = codedInputByteBufferNano.readInt32();
				} else if (readTag == 18) {
					this.name = codedInputByteBufferNano.readString();
				} else if (readTag == 26) {
					this.metaTags = codedInputByteBufferNano.readString();
				} else if (readTag == 32) {
					this.selected = codedInputByteBufferNano.readBool();
				} else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
					return this;
				}
			}
		}

		public static SecondaryFilterTag parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SecondaryFilterTag;", null,
						new Object[]{bArr});
				if (fix != null) {
					return (SecondaryFilterTag) fix.value;
				}
			}
			return MessageNano.mergeFrom(new SecondaryFilterTag(), bArr);
		}

		public static SecondaryFilterTag parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SecondaryFilterTag;",
						null, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (SecondaryFilterTag) fix.value;
				}
			}
			return new SecondaryFilterTag().mergeFrom(codedInputByteBufferNano);
		}
	}

	/**
	 * A single string word carried as field 1.
	 */
	final class HotWord extends MessageNano {
		
		private static volatile IFixer __fixer_ly06__;
		private static volatile HotWord[] _emptyArray;
		public String word;

		public static HotWord[] emptyArray() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("emptyArray",
						"()[Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWord;", null, new Object[0]);
				if (fix != null) {
					return (HotWord[]) fix.value;
				}
			}
			if (_emptyArray == null) {
				synchronized (InternalNano.LAZY_INIT_LOCK) {
					if (_emptyArray == null) {
						_emptyArray = new HotWord[0];
					}
				}
			}
			return _emptyArray;
		}

		public HotWord() {
			clear();
		}

		public HotWord clear() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("clear",
						"()Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWord;", this,
						new Object[0]);
				if (fix != null) {
					return (HotWord) fix.value;
				}
			}
			this.word = "";
			this.cachedSize = -1;
			return this;
		}

		@Override
		public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			if ((fixer == null || fixer.fix("writeTo",
					"(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this,
					new Object[]{codedOutputByteBufferNano}) == null)) {
				// An empty word is not written, so it reads back as "" and cannot be told apart
				// from a missing word.
				if (!this.word.equals("")) {
					codedOutputByteBufferNano.writeString(1, this.word);
				}
				super.writeTo(codedOutputByteBufferNano);
			}
		}

		protected int computeSerializedSize() {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
				if (fix != null) {
					return ((Integer) fix.value).intValue();
				}
			}
			int computeSerializedSize = super.computeSerializedSize();
			if (!this.word.equals("")) {
				return computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(1, this.word);
			}
			return computeSerializedSize;
		}

		public HotWord mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("mergeFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWord;",
						this, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (HotWord) fix.value;
				}
			}
			while (true) {
				int readTag = codedInputByteBufferNano.readTag();
				if (readTag == 0) {
					return this;
				}
				// Tag 10 is field 1, length-delimited; every other tag goes to the unknown-field
				// skipper.
				if (readTag != 10) {
					if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
						return this;
					}
				} else {
					this.word = codedInputByteBufferNano.readString();
				}
			}
		}

		public static HotWord parseFrom(byte[] bArr) throws InvalidProtocolBufferNanoException {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWord;", null,
						new Object[]{bArr});
				if (fix != null) {
					return (HotWord) fix.value;
				}
			}
			return MessageNano.mergeFrom(new HotWord(), bArr);
		}

		public static HotWord parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
			IFixer fixer = __fixer_ly06__;
			if (fixer != null) {
				FixerResult fix = fixer.fix("parseFrom",
						"(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$HotWord;",
						null, new Object[]{codedInputByteBufferNano});
				if (fix != null) {
					return (HotWord) fix.value;
				}
			}
			return new HotWord().mergeFrom(codedInputByteBufferNano);
		}
	}
    final class SearchResponse extends MessageNano {
        private static volatile SearchResponse[] _emptyArray;
        public Common.BaseResponse baseResp;
        public SearchItem[] data;
        public Paging paging;
        private static volatile IFixer __fixer_ly06__;

        /**
         * One zero-length array is shared by every caller. volatile plus the second check under
         * the lock means only one instance is created and it is fully published.
         */
        public static SearchResponse[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchResponse;", null, new Object[0]);
                if (result != null) {
                    return (SearchResponse[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SearchResponse() {
            clear();
        }

        public SearchResponse clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchResponse;", this, new Object[0]);
                if (result != null) {
                    return (SearchResponse) result.value;
                }
            }
            // Resets every field to its unset value so an instance can be reused before merging
            // again.
            this.baseResp = null;
            this.data = SearchItem.emptyArray();
            this.paging = null;
            // -1 marks the cached serialized size as stale, so the next size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields are written in ascending field number order and must stay in step with
         * computeSerializedSize, which gives the length prefix used when this message is nested.
         * Null entries in data are skipped in both places.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            // A non-null fixer result means the fixer has handled the write, and nothing below
            // runs.
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.baseResp != null) {
                    output.writeMessage(1, this.baseResp);
                }
                if (this.data != null && this.data.length > 0) {
                    for (SearchItem element : this.data) {
                        if (element != null) {
                            output.writeMessage(2, element);
                        }
                    }
                }
                if (this.paging != null) {
                    output.writeMessage(3, this.paging);
                }
                super.writeTo(output);
            }
        }

        /**
         * Must count exactly the bytes writeTo emits, with the same skip conditions for null, zero
         * and empty values.
         */
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return ((Integer) result.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, this.baseResp);
            }
            if (this.data != null && this.data.length > 0) {
                for (SearchItem element : this.data) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                    }
                }
            }
            if (this.paging != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(3, this.paging);
            }
            return size;
        }

        public SearchResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchResponse;", this, new Object[]{input});
                if (result != null) {
                    return (SearchResponse) result.value;
                }
            }
            while (true) {
                int length;
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (tag != 26) {
                            // Fields this class does not know are skipped. When a field cannot be
                            // skipped, parsing stops and returns what has been read so far.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else if (this.paging == null) {
                            this.paging = new Paging();
                            input.readMessage(this.paging);
                        } else {
                            input.readMessage(this.paging);
                        }
                    } else {
                        // Counts how many consecutive field-2 entries start here, including the
                        // one just tagged. The count is used to grow the array once; new items are
                        // appended after any already held, so repeated merges accumulate.
                        int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        if (this.data == null) {
                            length = 0;
                        } else {
                            length = this.data.length;
                        }
                        // Existing items keep their positions and incoming ones are placed after
                        // them.
                        SearchItem[] newArray = new SearchItem[(arrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(this.data, 0, newArray, 0, length);
                        }
                        // Reads all but the last incoming element, consuming the repeated tag
                        // after each one. With 2 existing items and 3 incoming, newArray has 5
                        // slots: slots 2 and 3 are read here, each followed by readTag.
                        while (true) {
                            if (length >= newArray.length - 1) {
                                break;
                            }
                            newArray[length] = new SearchItem();
                            input.readMessage(newArray[length]);
                            input.readTag();
                            length++;
                        }
                        // The last element is read without consuming the next tag, so the outer
                        // loop's readTag sees whatever field follows.
                        newArray[length] = new SearchItem();
                        input.readMessage(newArray[length]);
                        this.data = newArray;
                    }
                } else if (this.baseResp == null) {
                    this.baseResp = new Common.BaseResponse();
                    input.readMessage(this.baseResp);
                } else {
                    input.readMessage(this.baseResp);
                }
            }
        }

        /**
         * Parses into a fresh instance, so the result holds only the fields present in data.
         */
        public static SearchResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchResponse;", null, new Object[]{data});
                if (result != null) {
                    return (SearchResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new SearchResponse(), data);
        }

        public static SearchResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchResponse;", null, new Object[]{input});
                if (result != null) {
                    return (SearchResponse) result.value;
                }
            }
            // Fresh instance, so nothing merges with prior state.
            return new SearchResponse().mergeFrom(input);
        }
    }

    final class SearchItem extends MessageNano {
        private static volatile SearchItem[] _emptyArray;
        public long attribute;
        public long contentId;
        public int contentType;
        public LvideoCommon.ImageUrl[] cover;
        public int episodeCount;
        public boolean forbidden;
        public int[] languages;
        public String logPb;
        public int preferredLanguage;
        public String title;
        private static volatile IFixer __fixer_ly06__;

        /**
         * Shared zero-length array, created once under the nano lazy-init lock.
         */
        public static SearchItem[] emptyArray() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchItem;", null, new Object[0]);
                if (result != null) {
                    return (SearchItem[]) result.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SearchItem[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SearchItem() {
            clear();
        }

        public SearchItem clear() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchItem;", this, new Object[0]);
                if (result != null) {
                    return (SearchItem) result.value;
                }
            }
            this.contentId = 0;
            this.contentType = 0;
            this.title = "";
            // An empty array rather than null, so later appends start from length 0.
            this.cover = LvideoCommon.ImageUrl.emptyArray();
            this.languages = WireFormatNano.EMPTY_INT_ARRAY;
            this.preferredLanguage = 0;
            this.logPb = "";
            this.episodeCount = 0;
            this.forbidden = false;
            this.attribute = 0;
            // Invalidates the cached size after the fields are reset.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Zero, false and empty-string values are treated as unset and not written. title and
         * logPb must be non-null here, since equals is called on them; clear sets them to the
         * empty string.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer == null || fixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (this.contentId != 0) {
                    output.writeInt64(1, this.contentId);
                }
                if (this.contentType != 0) {
                    output.writeInt32(2, this.contentType);
                }
                if (!this.title.equals("")) {
                    output.writeString(3, this.title);
                }
                if (this.cover != null && this.cover.length > 0) {
                    for (LvideoCommon.ImageUrl element : this.cover) {
                        if (element != null) {
                            output.writeMessage(4, element);
                        }
                    }
                }
                if (this.languages != null && this.languages.length > 0) {
                    for (int element2 : this.languages) {
                        output.writeInt32(5, element2);
                    }
                }
                if (this.preferredLanguage != 0) {
                    output.writeInt32(6, this.preferredLanguage);
                }
                if (!this.logPb.equals("")) {
                    output.writeString(7, this.logPb);
                }
                if (this.episodeCount != 0) {
                    output.writeInt32(8, this.episodeCount);
                }
                if (this.forbidden) {
                    output.writeBool(9, this.forbidden);
                }
                if (this.attribute != 0) {
                    output.writeInt64(10, this.attribute);
                }
                super.writeTo(output);
            }
        }

        /**
         * Mirrors writeTo field by field. Any condition changed there must be changed here too.
         */
        protected int computeSerializedSize() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (result != null) {
                    return ((Integer) result.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (this.contentId != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, this.contentId);
            }
            if (this.contentType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, this.contentType);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (this.cover != null && this.cover.length > 0) {
                for (LvideoCommon.ImageUrl element : this.cover) {
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                    }
                }
            }
            if (this.languages != null && this.languages.length > 0) {
                int dataSize = 0;
                for (int element2 : this.languages) {
                    dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(element2);
                }
                // Languages are written unpacked, one tag per element (see writeTo), and tag 40
                // fits in one byte, so each element adds 1. Example: {0, 1} gives 2 data bytes
                // plus 2 tag bytes = 4.
                size = size + dataSize + (this.languages.length * 1);
            }
            if (this.preferredLanguage != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, this.preferredLanguage);
            }
            if (!this.logPb.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.logPb);
            }
            if (this.episodeCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(8, this.episodeCount);
            }
            if (this.forbidden) {
                size += CodedOutputByteBufferNano.computeBoolSize(9, this.forbidden);
            }
            if (this.attribute != 0) {
                return size + CodedOutputByteBufferNano.computeInt64Size(10, this.attribute);
            }
            return size;
        }

        public SearchItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchItem;", this, new Object[]{input});
                if (result != null) {
                    return (SearchItem) result.value;
                }
            }
            while (true) {
                int length;
                int length2;
                int temp;
                int length3;
                int tag = input.readTag();
                // Tag = field number << 3 | wire type. 8, 16, 40, 48, 64, 72 and 80 are varints;
                // 26, 34, 42 and 58 are length-delimited.
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.contentId = input.readInt64();
                        break;
                    case 16:
                        int value = input.readInt32();
                        // Only 0 and 1 are accepted. Any other value is consumed and dropped, and
                        // contentType keeps its previous value.
                        switch (value) {
                            case 0:
                            case 1:
                                this.contentType = value;
                                continue;
                        }
                        continue;
                    case 26:
                        this.title = input.readString();
                        continue;
                    case 34:
                        int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                        if (this.cover == null) {
                            length3 = 0;
                        } else {
                            length3 = this.cover.length;
                        }
                        LvideoCommon.ImageUrl[] newArray = new LvideoCommon.ImageUrl[(arrayLength2 + length3)];
                        if (length3 != 0) {
                            System.arraycopy(this.cover, 0, newArray, 0, length3);
                        }
                        while (true) {
                            if (length3 < newArray.length - 1) {
                                newArray[length3] = new LvideoCommon.ImageUrl();
                                input.readMessage(newArray[length3]);
                                input.readTag();
                                length3++;
                            } else {
                                newArray[length3] = new LvideoCommon.ImageUrl();
                                input.readMessage(newArray[length3]);
                                this.cover = newArray;
                                break;
                            }
                        }
                        continue;
                    case 40:
                        // Unpacked form of field 5: each value has its own tag 40. newArray2 is
                        // sized to the tag count, but only accepted values (0 or 1) are stored, so
                        // i can be smaller than its length.
                        int arrayLength3 = WireFormatNano.getRepeatedFieldArrayLength(input, 40);
                        int[] newArray2 = new int[arrayLength3];
                        int i = 0;
                        for (int i2 = 0; i2 < arrayLength3; i2++) {
                            if (i2 != 0) {
                                input.readTag();
                            }
                            int value2 = input.readInt32();
                            switch (value2) {
                                case 0:
                                case 1:
                                    int temp2 = i + 1;
                                    newArray2[i] = value2;
                                    i = temp2;
                                    continue;
                                default:
                            }
                        }
                        // When no value was accepted, languages is left unchanged.
                        if (i != 0) {
                            if (this.languages == null) {
                                length = 0;
                            } else {
                                length = this.languages.length;
                            }
                            // The scratch array is adopted as-is only when nothing was held before
                            // and every value was accepted. Otherwise the existing values plus the
                            // first i new ones are copied into an exact-size array.
                            if (length != 0 || i != newArray2.length) {
                                int[] newArray3 = new int[(length + i)];
                                if (length != 0) {
                                    System.arraycopy(this.languages, 0, newArray3, 0, length);
                                }
                                System.arraycopy(newArray2, 0, newArray3, length, i);
                                this.languages = newArray3;
                                break;
                            } else {
                                this.languages = newArray2;
                                break;
                            }
                        } else {
                            break;
                        }
                    case 42:
                        // Packed form of field 5: one length prefix followed by raw varints. The
                        // limit keeps both passes within that length and is always popped, even
                        // when no value is kept.
                        int limit2 = input.pushLimit(input.readRawVarint32());
                        int startPos2 = input.getPosition();
                        int arrayLength4 = 0;
                        // First pass only counts accepted values (0 or 1) so the array can be
                        // sized exactly. Other values are read and dropped. Both switches have no
                        // break, but the default branch is empty, so nothing runs after a count.
                        while (input.getBytesUntilLimit() > 0) {
                            switch (input.readInt32()) {
                                case 0:
                                case 1:
                                    arrayLength4++;
                                default:
                            }
                        }
                        if (arrayLength4 != 0) {
                            // Rewinds to the first packed value so the second pass re-reads the
                            // same bytes and stores the accepted ones after any existing
                            // languages.
                            input.rewindToPosition(startPos2);
                            if (this.languages == null) {
                                length2 = 0;
                            } else {
                                length2 = this.languages.length;
                            }
                            int[] newArray4 = new int[(arrayLength4 + length2)];
                            if (length2 != 0) {
                                System.arraycopy(this.languages, 0, newArray4, 0, length2);
                            }
                            while (input.getBytesUntilLimit() > 0) {
                                int value3 = input.readInt32();
                                switch (value3) {
                                    case 0:
                                    case 1:
                                        temp = length2 + 1;
                                        newArray4[length2] = value3;
                                        length2 = temp;
                                    default:
                                }
                            }
                            this.languages = newArray4;
                        }
                        input.popLimit(limit2);
                        continue;
                    case 48:
                        int value4 = input.readInt32();
                        // Same filtering as contentType: values other than 0 and 1 leave
                        // preferredLanguage unchanged.
                        switch (value4) {
                            case 0:
                            case 1:
                                this.preferredLanguage = value4;
                                continue;
                        }
                        continue;
                    case 58:
                        this.logPb = input.readString();
                        continue;
                    case 64:
                        this.episodeCount = input.readInt32();
                        continue;
                    case 72:
                        this.forbidden = input.readBool();
                        continue;
                    case 80:
                        this.attribute = input.readInt64();
                        continue;
                    default:
                        // Unknown tags are skipped. A false result ends parsing with the fields
                        // read up to this point.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static SearchItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchItem;", null, new Object[]{data});
                if (result != null) {
                    return (SearchItem) result.value;
                }
            }
            return MessageNano.mergeFrom(new SearchItem(), data);
        }

        public static SearchItem parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SearchItem;", null, new Object[]{input});
                if (result != null) {
                    return (SearchItem) result.value;
                }
            }
            return new SearchItem().mergeFrom(input);
        }
    }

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
                CodedInputByteBufferNano input) throws IOException {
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
                byte[] data) throws InvalidProtocolBufferNanoException {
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
                CodedInputByteBufferNano input) throws IOException {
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
                CodedInputByteBufferNano input) throws IOException {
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
                byte[] data) throws InvalidProtocolBufferNanoException {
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
                CodedInputByteBufferNano input) throws IOException {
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
                CodedInputByteBufferNano input) throws IOException {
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
                byte[] data) throws InvalidProtocolBufferNanoException {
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
                CodedInputByteBufferNano input) throws IOException {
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

    /**
     * Response holding a base response (field 1) and one composite album (field 2). Either may be
     * null when absent from the input.
     */
    final class GetAlbumResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;

        public Common.BaseResponse baseResp;
        public CompositeAlbum album;

        private static volatile GetAlbumResponse[] _emptyArray;
        public static GetAlbumResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                // When a fixer is installed and returns a non-null result, its value is returned
                // in place of the body below. Static methods pass null as the receiver.
                FixerResult inst = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetAlbumResponse;", null, new Object[0]);
                if (inst != null) {
                    return (GetAlbumResponse[]) inst.value;
                }
            }
            // Double-checked lazy init: the volatile field lets most calls skip the lock, and the
            // second check inside the lock stops two threads from each creating an array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetAlbumResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetAlbumResponse() {
            clear();
        }

        public GetAlbumResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetAlbumResponse;", this, new Object[0]);
                if (inst != null) {
                    return (GetAlbumResponse) inst.value;
                }
            }
            baseResp = null;
            album = null;
            // Marks the serialized size as not yet computed. After a reset, the next size query
            // recomputes it instead of returning a stale value.
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // When a fixer is installed and returns a result, the field writing below is skipped
            // entirely. Otherwise the fields are written in field-number order.
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (baseResp != null) {
                    output.writeMessage(1, baseResp);
                }
                if (album != null) {
                    output.writeMessage(2, album);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (inst != null) {
                    return ((Integer) inst.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (album != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(2, album);
            }
            return size;
        }

        @Override
        public GetAlbumResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetAlbumResponse;", this, new Object[]{input});
                if (inst != null) {
                    return (GetAlbumResponse) inst.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    // A tag is the field number shifted left by 3, ORed with the wire type. Wire
                    // type 2 is length-delimited, so 10 is field 1 and 18 is field 2 here.
                    if (tag != 10) {
                        if (tag != 18) {
                            // Any other field is skipped. A false result ends parsing and returns
                            // what has been read so far.
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // A repeated occurrence of field 2 merges into the existing album
                            // rather than replacing it. Likewise, field 1 merges into baseResp.
                            if (this.album == null) {
                                this.album = new CompositeAlbum();
                            }
                            input.readMessage(this.album);
                        }
                    } else {
                        if (this.baseResp == null) {
                            this.baseResp = new Common.BaseResponse();
                        }
                        input.readMessage(this.baseResp);
                    }
                } else {
                    // Tag 0 means the end of the input, or of the current limit when this message
                    // is nested.
                    return this;
                }
            }
        }

        public static GetAlbumResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetAlbumResponse;", null, new Object[]{data});
                if (inst != null) {
                    return (GetAlbumResponse) inst.value;
                }
            }
            // Parses into a new instance, so fields start from clear() defaults instead of merging
            // into an earlier message.
            return MessageNano.mergeFrom(new GetAlbumResponse(), data);
        }

        public static GetAlbumResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetAlbumResponse;", null, new Object[]{input});
                if (inst != null) {
                    return (GetAlbumResponse) inst.value;
                }
            }
            // Reads until the input reports tag 0. Called on a shared stream, it consumes
            // everything up to that point.
            return new GetAlbumResponse().mergeFrom(input);
        }
    }

    /**
     * Response holding a base response (field 1) and a repeated list of categories (field 2).
     */
    final class GetCategoriesResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;

        public Common.BaseResponse baseResp;
        public Category[] categories;

        private static volatile GetCategoriesResponse[] _emptyArray;
        public static GetCategoriesResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoriesResponse;", null, new Object[0]);
                if (inst != null) {
                    return (GetCategoriesResponse[]) inst.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCategoriesResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCategoriesResponse() {
            clear();
        }

        public GetCategoriesResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoriesResponse;", this, new Object[0]);
                if (inst != null) {
                    return (GetCategoriesResponse) inst.value;
                }
            }
            baseResp = null;
            // Starts from a shared zero-length array instead of null. A cleared message therefore
            // has no categories, and mergeFrom appends to a length of 0.
            categories = Category.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (baseResp != null) {
                    output.writeMessage(1, baseResp);
                }
                if (categories != null && categories.length > 0) {
                    int i = 0;
                    while (true) {
                        Category[] categoryArr = categories;
                        if (i >= categoryArr.length) {
                            break;
                        }
                        Category element = categoryArr[i];
                        // A null slot is skipped, not written as an empty message, so it does not
                        // survive a write-and-parse round trip.
                        if (element != null) {
                            output.writeMessage(2, element);
                        }
                        i++;
                    }
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (inst != null) {
                    return ((Integer) inst.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            // Mirrors writeTo: a null or empty array adds nothing, and null elements are skipped
            // in both places, so the computed size equals the written size.
            if (categories == null || categories.length <= 0) {
                return size;
            }
            int i = 0;
            while (true) {
                Category[] categoryArr = categories;
                if (i >= categoryArr.length) {
                    return size;
                }
                Category element = categoryArr[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
                i++;
            }
        }

        @Override
        public GetCategoriesResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoriesResponse;", this, new Object[]{input});
                if (inst != null) {
                    return (GetCategoriesResponse) inst.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag != 10) {
                    if (tag != 18) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        // Counts how many field-2 entries follow back to back, starting with the
                        // one whose tag was just read, then rewinds so they can be read in order.
                        // Each run of adjacent entries is parsed in one pass.
                        int i = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        // The array grows and keeps the elements already held, so a second run of
                        // field 2 later in the stream is appended to the first. For example, with
                        // 2 categories already present and a run of 3 on the wire, the new array
                        // has 5 slots and slots 2 to 4 are filled here.
                        Category[] newArray = new Category[(i + (this.categories == null ? 0 : this.categories.length))];
                        if (this.categories != null) {
                            System.arraycopy(this.categories, 0, newArray, 0, this.categories.length);
                        }
                        int index = this.categories == null ? 0 : this.categories.length;
                        // Every element except the last is followed on the wire by another tag 18
                        // in this run. Reading that tag here moves the stream on to the next
                        // element's payload.
                        while (index < newArray.length - 1) {
                            newArray[index] = new Category();
                            input.readMessage(newArray[index]);
                            input.readTag();
                            index++;
                        }
                        // The last element of the run is read without consuming a tag after it.
                        // This leaves the following tag for the outer loop, which still has to
                        // dispatch it.
                        newArray[index] = new Category();
                        input.readMessage(newArray[index]);
                        this.categories = newArray;
                    }
                } else {
                    if (this.baseResp == null) {
                        this.baseResp = new Common.BaseResponse();
                    }
                    input.readMessage(this.baseResp);
                }
            }
        }

        public static GetCategoriesResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoriesResponse;", null, new Object[]{data});
                if (inst != null) {
                    return (GetCategoriesResponse) inst.value;
                }
            }
            return MessageNano.mergeFrom(new GetCategoriesResponse(), data);
        }

        public static GetCategoriesResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoriesResponse;", null, new Object[]{input});
                if (inst != null) {
                    return (GetCategoriesResponse) inst.value;
                }
            }
            return new GetCategoriesResponse().mergeFrom(input);
        }
    }

    /**
     * Response with a base response (1), a category (2), repeated cells (3) and paging data (4).
     */
    final class GetCategoryContentResponse extends MessageNano {
        private static volatile IFixer __fixer_ly06__;

        public Common.BaseResponse baseResp;
        public Category category;
        public Cell[] cell;
        public Paging paging;

        private static volatile GetCategoryContentResponse[] _emptyArray;
        public static GetCategoryContentResponse[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoryContentResponse;", null, new Object[0]);
                if (inst != null) {
                    return (GetCategoryContentResponse[]) inst.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new GetCategoryContentResponse[0];
                    }
                }
            }
            return _emptyArray;
        }

        public GetCategoryContentResponse() {
            clear();
        }

        public GetCategoryContentResponse clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoryContentResponse;", this, new Object[0]);
                if (inst != null) {
                    return (GetCategoryContentResponse) inst.value;
                }
            }
            baseResp = null;
            category = null;
            // Shared zero-length array, as with categories in GetCategoriesResponse, so a cleared
            // message holds no cells.
            cell = Cell.emptyArray();
            paging = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                if (baseResp != null) {
                    output.writeMessage(1, baseResp);
                }
                if (category != null) {
                    output.writeMessage(2, category);
                }
                if (cell != null && cell.length > 0) {
                    int i = 0;
                    while (true) {
                        Cell[] cellArr = cell;
                        if (i >= cellArr.length) {
                            break;
                        }
                        Cell element = cellArr[i];
                        if (element != null) {
                            output.writeMessage(3, element);
                        }
                        i++;
                    }
                }
                if (paging != null) {
                    output.writeMessage(4, paging);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (inst != null) {
                    return ((Integer) inst.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            if (baseResp != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, baseResp);
            }
            if (category != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(2, category);
            }
            if (cell != null && cell.length > 0) {
                int i = 0;
                while (true) {
                    Cell[] cellArr = cell;
                    if (i >= cellArr.length) {
                        break;
                    }
                    Cell element = cellArr[i];
                    if (element != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                    }
                    i++;
                }
            }
            if (paging != null) {
                return size + CodedOutputByteBufferNano.computeMessageSize(4, paging);
            }
            return size;
        }

        @Override
        public GetCategoryContentResponse mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoryContentResponse;", this, new Object[]{input});
                if (inst != null) {
                    return (GetCategoryContentResponse) inst.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 10) {
                        if (tag != 18) {
                            // 26 is field 3 (cell) and 34 is field 4 (paging), both
                            // length-delimited.
                            if (tag != 26) {
                                if (tag != 34) {
                                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                                        return this;
                                    }
                                } else {
                                    if (this.paging == null) {
                                        this.paging = new Paging();
                                    }
                                    input.readMessage(this.paging);
                                }
                            } else {
                                // Same run-parsing scheme as the categories field in
                                // GetCategoriesResponse: count the adjacent tag-26 entries, append
                                // them to the existing cells, and consume the separating tags for
                                // all but the last.
                                int i = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                                Cell[] newArray = new Cell[(i + (this.cell == null ? 0 : this.cell.length))];
                                if (this.cell != null) {
                                    System.arraycopy(this.cell, 0, newArray, 0, this.cell.length);
                                }
                                int index = this.cell == null ? 0 : this.cell.length;
                                while (index < newArray.length - 1) {
                                    newArray[index] = new Cell();
                                    input.readMessage(newArray[index]);
                                    input.readTag();
                                    index++;
                                }
                                newArray[index] = new Cell();
                                input.readMessage(newArray[index]);
                                this.cell = newArray;
                            }
                        } else {
                            if (this.category == null) {
                                this.category = new Category();
                            }
                            input.readMessage(this.category);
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

        public static GetCategoryContentResponse parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoryContentResponse;", null, new Object[]{data});
                if (inst != null) {
                    return (GetCategoryContentResponse) inst.value;
                }
            }
            return MessageNano.mergeFrom(new GetCategoryContentResponse(), data);
        }

        public static GetCategoryContentResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoryContentResponse;", null, new Object[]{input});
                if (inst != null) {
                    return (GetCategoryContentResponse) inst.value;
                }
            }
            return new GetCategoryContentResponse().mergeFrom(input);
        }
    }

    /**
     * Paging information as two string-to-string maps: next (field 1) and prev (field 2). Both are
     * null until an entry is read or assigned.
     */
    final class Paging extends MessageNano {
        private static volatile IFixer __fixer_ly06__;

        public Map<String, String> next;
        public Map<String, String> prev;

        private static volatile Paging[] _emptyArray;
        public static Paging[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Paging;", null, new Object[0]);
                if (inst != null) {
                    return (Paging[]) inst.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Paging[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Paging() {
            clear();
        }

        public Paging clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Paging;", this, new Object[0]);
                if (inst != null) {
                    return (Paging) inst.value;
                }
            }
            // Null rather than an empty map, so writeTo and computeSerializedSize skip both fields
            // after a reset.
            next = null;
            prev = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                Map<String, String> map = this.next;
                if (map != null) {
                    // The two 9s give the key and value types as protobuf strings. They must match
                    // the types used in computeSerializedSize and mergeFrom.
                    InternalNano.serializeMapField(output, map, 1, 9, 9);
                }
                Map<String, String> map2 = this.prev;
                if (map2 != null) {
                    InternalNano.serializeMapField(output, map2, 2, 9, 9);
                }
                super.writeTo(output);
            }
        }

        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (inst != null) {
                    return ((Integer) inst.value).intValue();
                }
            }
            int size = super.computeSerializedSize();
            Map<String, String> map = this.next;
            if (map != null) {
                // Must use the same field number and types as writeTo, or the length prefix an
                // enclosing message writes will not match the bytes actually written.
                size += InternalNano.computeMapFieldSize(map, 1, 9, 9);
            }
            Map<String, String> map2 = this.prev;
            if (map2 != null) {
                return size + InternalNano.computeMapFieldSize(map2, 2, 9, 9);
            }
            return size;
        }

        @Override
        public Paging mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Paging;", this, new Object[]{input});
                if (inst != null) {
                    return (Paging) inst.value;
                }
            }
            // Fetched once before the loop, so the same factory builds both maps.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int tag = input.readTag();
                if (tag != 0) {
                    if (tag != 10) {
                        if (tag != 18) {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            // Same as for next, on field 2. The key and value tags inside the
                            // entry are also 10 and 18, because they are numbered within the
                            // entry, not within Paging.
                            this.prev = InternalNano.mergeMapEntry(input, this.prev, mapFactory, 9, 9, null, 10, 18);
                        }
                    } else {
                        // Each map entry arrives as its own field-1 record, itself a small message
                        // with key tag 10 and value tag 18. The map is created from the factory on
                        // the first entry, so next stays null when no entry is present. An entry
                        // with an already-seen key replaces the earlier value.
                        this.next = InternalNano.mergeMapEntry(input, this.next, mapFactory, 9, 9, null, 10, 18);
                    }
                } else {
                    return this;
                }
            }
        }

        public static Paging parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Paging;", null, new Object[]{data});
                if (inst != null) {
                    return (Paging) inst.value;
                }
            }
            return MessageNano.mergeFrom(new Paging(), data);
        }

        public static Paging parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Paging;", null, new Object[]{input});
                if (inst != null) {
                    return (Paging) inst.value;
                }
            }
            return new Paging().mergeFrom(input);
        }
    }
    /**
     * A cell with nine scalar, string and repeated-message fields, numbered 1 to 9 on the wire.
     */
    final class SubjectCell extends MessageNano {
        /**
         * When this is set and its fix call returns a non-null result, every method below returns
         * that result's value instead of running its own body.
         */
        private static volatile IFixer __fixer_ly06__;
        private static volatile SubjectCell[] _emptyArray;
        public long attribute;
        public int cellStyle;
        public int cellType;
        public long contentId;
        public LvideoCommon.ImageUrl[] cover;
        public boolean forbidden;
        public String logPb;
        public int preferredLanguage;
        public String title;

        public static SubjectCell[] emptyArray() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$SubjectCell;", null, new Object[0])) == null)) {
                return (SubjectCell[]) fix.value;
            }
            // The volatile field is checked once outside the lock and again inside it, so only one
            // shared zero-length array is ever created and it is returned on every call.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new SubjectCell[0];
                    }
                }
            }
            return _emptyArray;
        }

        public SubjectCell() {
            clear();
        }

        /**
         * Resets every field to its default. Setting cachedSize to -1 marks the serialized size as
         * not yet computed, so the next size query recomputes it.
         */
        public SubjectCell clear() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$SubjectCell;", this, new Object[0])) == null)) {
                return (SubjectCell) fix.value;
            }
            this.cellType = 0;
            this.title = "";
            this.contentId = 0;
            // The cover field starts as a shared empty array rather than null, so merging and
            // writing can use its length directly.
            this.cover = LvideoCommon.ImageUrl.emptyArray();
            this.preferredLanguage = 0;
            this.logPb = "";
            this.forbidden = false;
            this.attribute = 0;
            this.cellStyle = 0;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // A non-null result from the fixer replaces this whole method, so nothing is written
            // to the output in that case.
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                // Fields holding their default value (0, empty string, false) are left out, so a
                // cleared message serializes to zero bytes.
                int cellType = this.cellType;
                if (cellType != 0) {
                    output.writeInt32(1, cellType);
                }
                if (!this.title.equals("")) {
                    output.writeString(2, this.title);
                }
                long contentId = this.contentId;
                if (contentId != 0) {
                    output.writeInt64(3, contentId);
                }
                LvideoCommon.ImageUrl[] covers = this.cover;
                if (covers != null && covers.length > 0) {
                    int index = 0;
                    while (true) {
                        LvideoCommon.ImageUrl[] currentCovers = this.cover;
                        if (index >= currentCovers.length) {
                            break;
                        }
                        LvideoCommon.ImageUrl imageUrl = currentCovers[index];
                        // A null slot in the cover array is skipped rather than written, so it
                        // never reaches the output.
                        if (imageUrl != null) {
                            output.writeMessage(4, imageUrl);
                        }
                        index++;
                    }
                }
                int preferredLanguage = this.preferredLanguage;
                if (preferredLanguage != 0) {
                    output.writeInt32(5, preferredLanguage);
                }
                if (!this.logPb.equals("")) {
                    output.writeString(6, this.logPb);
                }
                boolean forbidden = this.forbidden;
                if (forbidden) {
                    output.writeBool(7, forbidden);
                }
                long attribute = this.attribute;
                if (attribute != 0) {
                    output.writeInt64(8, attribute);
                }
                int cellStyle = this.cellStyle;
                if (cellStyle != 0) {
                    output.writeInt32(9, cellStyle);
                }
                super.writeTo(output);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            FixerResult fix;
            if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                return (Integer) fix.value;
            }
            // Starts from the superclass size, which covers anything the base class writes in
            // super.writeTo.
            int computeSerializedSize = super.computeSerializedSize();
            int cellType = this.cellType;
            if (cellType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, cellType);
            }
            if (!this.title.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            long contentId = this.contentId;
            if (contentId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, contentId);
            }
            LvideoCommon.ImageUrl[] covers = this.cover;
            if (covers != null && covers.length > 0) {
                int index = 0;
                while (true) {
                    LvideoCommon.ImageUrl[] currentCovers = this.cover;
                    if (index >= currentCovers.length) {
                        break;
                    }
                    LvideoCommon.ImageUrl imageUrl = currentCovers[index];
                    // Null covers are skipped here just as writeTo skips them, which keeps the
                    // computed size equal to the bytes written.
                    if (imageUrl != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(4, imageUrl);
                    }
                    index++;
                }
            }
            int preferredLanguage = this.preferredLanguage;
            if (preferredLanguage != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, preferredLanguage);
            }
            if (!this.logPb.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.logPb);
            }
            boolean forbidden = this.forbidden;
            if (forbidden) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(7, forbidden);
            }
            long attribute = this.attribute;
            if (attribute != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(8, attribute);
            }
            int cellStyle = this.cellStyle;
            return cellStyle != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(9, cellStyle) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public SubjectCell mergeFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SubjectCell;", this, new Object[]{input})) == null)) {
                return (SubjectCell) fix.value;
            }
            while (true) {
                int readTag = input.readTag();
                // A tag of 0 means the input is exhausted, so parsing ends here.
                if (readTag == 0) {
                    return this;
                }
                // Each tag is field number << 3 | wire type. For example, 8 is field 1 as a
                // varint, 34 is field 4 length-delimited, and 72 is field 9 as a varint.
                if (readTag == 8) {
                    int value = input.readInt32();
                    if (value == 0) {
                        this.cellType = value;
                    }
                } else if (readTag == 18) {
                    this.title = input.readString();
                } else if (readTag == 24) {
                    this.contentId = input.readInt64();
                } else if (readTag == 34) {
                    // getRepeatedFieldArrayLength counts how many tag-34 entries follow back to
                    // back, so a whole run of covers is read in one pass. New covers are appended
                    // to any covers already held, which is what merge means here: with 2 existing
                    // covers and 3 incoming, the new array has 5 slots, the first 2 copied and the
                    // last 3 parsed.
                    int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int index = this.cover == null ? 0 : this.cover.length;
                    LvideoCommon.ImageUrl[] urls = new LvideoCommon.ImageUrl[repeatedFieldArrayLength + index];
                    if (index != 0) {
                        System.arraycopy(this.cover, 0, urls, 0, index);
                    }
                    // Every element but the last is followed by the next tag of this field.
                    for (; index < urls.length - 1; index++) {
                        urls[index] = new LvideoCommon.ImageUrl();
                        input.readMessage(urls[index]);
                        input.readTag();
                    }
                    // The last cover is read without a trailing readTag, because the outer loop
                    // reads the next tag; an extra read here would swallow the following field.
                    urls[index] = new LvideoCommon.ImageUrl();
                    input.readMessage(urls[index]);
                    this.cover = urls;
                } else if (readTag == 40) {
                    int value = input.readInt32();
                    // Only 0 and 1 are stored. Any other number is consumed from the stream but
                    // dropped, so the field keeps its earlier value.
                    if (value == 0 || value == 1) {
                        this.preferredLanguage = value;
                    }
                } else if (readTag == 50) {
                    this.logPb = input.readString();
                } else if (readTag == 56) {
                    this.forbidden = input.readBool();
                } else if (readTag == 64) {
                    this.attribute = input.readInt64();
                } else if (readTag == 72) {
                    int value = input.readInt32();
                    // As with preferredLanguage, values other than 0 and 1 are read and discarded,
                    // leaving cellStyle unchanged.
                    if (value == 0 || value == 1) {
                        this.cellStyle = value;
                    }
                } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            }
        }

        /**
         * Malformed bytes surface as InvalidProtocolBufferNanoException instead of returning a
         * partly filled cell.
         */
        public static SubjectCell parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$SubjectCell;", null, new Object[]{data})) == null) {
                return MessageNano.mergeFrom(new SubjectCell(), data);
            }
            return (SubjectCell) fix.value;
        }

        /**
         * Reads until the input ends or an end-group tag is met, into a fresh cell, so no earlier
         * field values carry over.
         */
        public static SubjectCell parseFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$SubjectCell;", null, new Object[]{input})) == null) {
                return new SubjectCell().mergeFrom(input);
            }
            return (SubjectCell) fix.value;
        }
    }

    /**
     * Uses field numbers 1 and 3 only. A field 2 in the input falls through to the unknown-field
     * path.
     */
    final class Subject extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile Subject[] _emptyArray;
        public long id;
        public String title;

        public static Subject[] emptyArray() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Subject;", null, new Object[0])) == null)) {
                return (Subject[]) fix.value;
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Subject[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Subject() {
            clear();
        }

        public Subject clear() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Subject;", this, new Object[0])) == null)) {
                return (Subject) fix.value;
            }
            this.id = 0;
            this.title = "";
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                long id = this.id;
                if (id != 0) {
                    output.writeInt64(1, id);
                }
                if (!this.title.equals("")) {
                    output.writeString(3, this.title);
                }
                super.writeTo(output);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0])) == null)) {
                return (Integer) fix.value;
            }
            int computeSerializedSize = super.computeSerializedSize();
            long id = this.id;
            if (id != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, id);
            }
            // The title is counted only when non-empty, matching the check in writeTo.
            return !this.title.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.title) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public Subject mergeFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Subject;", this, new Object[]{input})) == null)) {
                return (Subject) fix.value;
            }
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag != 8) {
                    // 26 is field 3 length-delimited (3 << 3 | 2), which matches the title written
                    // by writeTo.
                    if (readTag != 26) {
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                    } else {
                        this.title = input.readString();
                    }
                } else {
                    this.id = input.readInt64();
                }
            }
        }

        public static Subject parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Subject;", null, new Object[]{data})) == null) {
                return MessageNano.mergeFrom(new Subject(), data);
            }
            return (Subject) fix.value;
        }

        public static Subject parseFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Subject;", null, new Object[]{input})) == null) {
                return new Subject().mergeFrom(input);
            }
            return (Subject) fix.value;
        }
    }

    /**
     * The selections map is keyed by int32 and holds PlayableAlbum messages. A null map means the
     * field is absent.
     */
    final class CompositeAlbum extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile CompositeAlbum[] _emptyArray;
        public boolean favourite;
        public boolean forbidden;
        public long id;
        public Map<Integer, PlayableAlbum> selections;
        public int watchTime;

        public static CompositeAlbum[] emptyArray() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$CompositeAlbum;", null, new Object[0])) == null)) {
                return (CompositeAlbum[]) fix.value;
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CompositeAlbum[0];
                    }
                }
            }
            return _emptyArray;
        }

        public CompositeAlbum() {
            clear();
        }

        public CompositeAlbum clear() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$CompositeAlbum;", this, new Object[0])) == null)) {
                return (CompositeAlbum) fix.value;
            }
            this.id = 0;
            // The map starts as null rather than empty. writeTo and computeSerializedSize both
            // skip a null map, and mergeFrom can create one.
            this.selections = null;
            this.watchTime = 0;
            this.favourite = false;
            this.forbidden = false;
            this.cachedSize = -1;
            return this;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                long id = this.id;
                if (id != 0) {
                    output.writeInt64(1, id);
                }
                Map<Integer, PlayableAlbum> selections = this.selections;
                if (selections != null) {
                    // Field 2 is written as map entries. 5 and 11 are the protobuf type codes for
                    // an int32 key and a message value, and they must match the ones passed to
                    // computeMapFieldSize and mergeMapEntry.
                    InternalNano.serializeMapField(output, selections, 2, 5, 11);
                }
                int watchTime = this.watchTime;
                if (watchTime != 0) {
                    output.writeInt32(3, watchTime);
                }
                boolean favourite = this.favourite;
                if (favourite) {
                    output.writeBool(4, favourite);
                }
                boolean forbidden = this.forbidden;
                if (forbidden) {
                    output.writeBool(5, forbidden);
                }
                super.writeTo(output);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("computeSerializedSize", "()I", this, new Object[0])) == null)) {
                return (Integer) fix.value;
            }
            int computeSerializedSize = super.computeSerializedSize();
            long id = this.id;
            if (id != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, id);
            }
            Map<Integer, PlayableAlbum> selections = this.selections;
            if (selections != null) {
                // Sized with the same field number and type codes as serializeMapField, so the
                // map's bytes are counted exactly as written.
                computeSerializedSize += InternalNano.computeMapFieldSize(selections, 2, 5, 11);
            }
            int watchTime = this.watchTime;
            if (watchTime != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(3, watchTime);
            }
            boolean favourite = this.favourite;
            if (favourite) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(4, favourite);
            }
            boolean forbidden = this.forbidden;
            return forbidden ? computeSerializedSize + CodedOutputByteBufferNano.computeBoolSize(5, forbidden) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public CompositeAlbum mergeFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CompositeAlbum;", this, new Object[]{input})) == null)) {
                return (CompositeAlbum) fix.value;
            }
            // The factory is fetched once per parse and handed to mergeMapEntry, which uses it
            // when a map has to be created.
            MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
            while (true) {
                int readTag = input.readTag();
                if (readTag == 0) {
                    return this;
                }
                if (readTag == 8) {
                    this.id = input.readInt64();
                } else if (readTag == 18) {
                    // Each tag-18 record is one key/value entry. Inside it, tag 8 carries the key
                    // and tag 18 carries the PlayableAlbum value. Entries are added into the
                    // existing map, so a repeated key replaces the earlier value.
                    this.selections = InternalNano.mergeMapEntry(input, this.selections, mapFactory, 5, 11, new PlayableAlbum(), 8, 18);
                } else if (readTag == 24) {
                    this.watchTime = input.readInt32();
                } else if (readTag == 32) {
                    this.favourite = input.readBool();
                } else if (readTag == 40) {
                    this.forbidden = input.readBool();
                } else if (!WireFormatNano.parseUnknownField(input, readTag)) {
                    return this;
                }
            }
        }

        public static CompositeAlbum parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$CompositeAlbum;", null, new Object[]{data})) == null) {
                return MessageNano.mergeFrom(new CompositeAlbum(), data);
            }
            return (CompositeAlbum) fix.value;
        }

        public static CompositeAlbum parseFrom(CodedInputByteBufferNano input) throws IOException {
            FixerResult fix;
            if (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$CompositeAlbum;", null, new Object[]{input})) == null) {
                return new CompositeAlbum().mergeFrom(input);
            }
            return (CompositeAlbum) fix.value;
        }
    }

    final class PlayableAlbum extends MessageNano {
        /**
         * When set, every method first offers its call to this hook by name and JVM descriptor. A
         * non-null FixerResult skips the method body, and its value is returned instead.
         */
        private static volatile IFixer __fixer_ly06__;
        private static volatile PlayableAlbum[] _emptyArray;
        public LvideoCommon.Album album;
        public LvideoCommon.Episode episode;

        public static PlayableAlbum[] emptyArray() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$PlayableAlbum;", null, new Object[0])) != null) {
                return (PlayableAlbum[]) fix.value;
            }
            // Double-checked lazy init. The volatile field plus the shared lock give all callers
            // one shared zero-length array.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PlayableAlbum[0];
                    }
                }
            }
            return _emptyArray;
        }

        public PlayableAlbum() {
            clear();
        }

        public PlayableAlbum clear() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$PlayableAlbum;", this, new Object[0])) == null) {
                this.album = null;
                this.episode = null;
                // -1 marks the serialized size as not yet computed, so the next size query after
                // clear recomputes it.
                this.cachedSize = -1;
                return this;
            }
            return (PlayableAlbum) fix.value;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // A non-null hook result means the hook handled the call, and nothing is written here.
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) == null) {
                if (this.album != null) {
                    codedOutputByteBufferNano.writeMessage(1, this.album);
                }
                if (this.episode != null) {
                    codedOutputByteBufferNano.writeMessage(2, this.episode);
                }
                super.writeTo(codedOutputByteBufferNano);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                return ((Integer) fix.value).intValue();
            }
            int computeSerializedSize = super.computeSerializedSize();
            if (this.album != null) {
                computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(1, this.album);
            }
            return this.episode != null ? computeSerializedSize + CodedOutputByteBufferNano.computeMessageSize(2, this.episode) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public PlayableAlbum mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$PlayableAlbum;", this, new Object[]{codedInputByteBufferNano})) != null) {
                return (PlayableAlbum) fix.value;
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                // Tag 0 means the input or the current limit is exhausted.
                if (readTag == 0) {
                    return this;
                }
                // Tag 10 is field 1 as a length-delimited message (1 << 3 | 2), and 18 is field 2.
                // A repeated field 1 merges into the existing album instead of replacing it.
                if (readTag == 10) {
                    if (this.album == null) {
                        this.album = new LvideoCommon.Album();
                    }
                    codedInputByteBufferNano.readMessage(this.album);
                } else if (readTag != 18) {
                    // Unknown tags are skipped, not kept. A false return ends the merge early and
                    // returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    if (this.episode == null) {
                        this.episode = new LvideoCommon.Episode();
                    }
                    codedInputByteBufferNano.readMessage(this.episode);
                }
            }
        }

        public static PlayableAlbum parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$PlayableAlbum;", null, new Object[]{bytes})) != null) {
                return (PlayableAlbum) fix.value;
            }
            return MessageNano.mergeFrom(new PlayableAlbum(), bytes);
        }

        public static PlayableAlbum parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$PlayableAlbum;", null, new Object[]{codedInputByteBufferNano})) != null) {
                return (PlayableAlbum) fix.value;
            }
            return new PlayableAlbum().mergeFrom(codedInputByteBufferNano);
        }
    }

    final class Cell extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile Cell[] _emptyArray;
        public long attribute;
        public int cellStyle;
        public int cellType;
        public long contentId;
        public LvideoCommon.ImageUrl[] cover;
        public boolean forbidden;
        public int[] languages;
        public String logPb;
        public int preferredLanguage;
        public String schema;
        public String title;

        public static Cell[] emptyArray() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Cell;", null, new Object[0])) != null) {
                return (Cell[]) fix.value;
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Cell[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Cell() {
            // clear gives every field its default, so string fields start as "" rather than null
            // and arrays start empty.
            clear();
        }

        public Cell clear() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || (fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Cell;", this, new Object[0])) == null) {
                this.contentId = 0;
                this.title = "";
                this.cover = LvideoCommon.ImageUrl.emptyArray();
                this.cellType = 0;
                this.cellStyle = 0;
                this.languages = WireFormatNano.EMPTY_INT_ARRAY;
                this.preferredLanguage = 0;
                this.logPb = "";
                this.forbidden = false;
                this.attribute = 0;
                this.schema = "";
                this.cachedSize = -1;
                return this;
            }
            return (Cell) fix.value;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{codedOutputByteBufferNano}) == null) {
                if (this.contentId != 0) {
                    codedOutputByteBufferNano.writeInt64(1, this.contentId);
                }
                // Fields equal to their defaults (0, "", false, empty array) are left out
                // entirely. title, logPb and schema must be non-null, because equals is called on
                // them here and in computeSerializedSize; clear sets them to "".
                if (!this.title.equals("")) {
                    codedOutputByteBufferNano.writeString(2, this.title);
                }
                // Null entries in cover are skipped, both here and in the size count.
                if (this.cover != null && this.cover.length > 0) {
                    for (int i = 0; i < this.cover.length; i++) {
                        LvideoCommon.ImageUrl imageUrl = this.cover[i];
                        if (imageUrl != null) {
                            codedOutputByteBufferNano.writeMessage(3, imageUrl);
                        }
                    }
                }
                if (this.cellType != 0) {
                    codedOutputByteBufferNano.writeInt32(4, this.cellType);
                }
                if (this.cellStyle != 0) {
                    codedOutputByteBufferNano.writeInt32(5, this.cellStyle);
                }
                // One tag is written per value even though mergeFrom also accepts the packed form.
                // The size count in computeSerializedSize depends on this choice.
                if (this.languages != null && this.languages.length > 0) {
                    for (int i = 0; i < this.languages.length; i++) {
                        codedOutputByteBufferNano.writeInt32(6, this.languages[i]);
                    }
                }
                if (this.preferredLanguage != 0) {
                    codedOutputByteBufferNano.writeInt32(7, this.preferredLanguage);
                }
                if (!this.logPb.equals("")) {
                    codedOutputByteBufferNano.writeString(8, this.logPb);
                }
                if (this.forbidden) {
                    codedOutputByteBufferNano.writeBool(9, this.forbidden);
                }
                if (this.attribute != 0) {
                    codedOutputByteBufferNano.writeInt64(10, this.attribute);
                }
                if (!this.schema.equals("")) {
                    codedOutputByteBufferNano.writeString(11, this.schema);
                }
                super.writeTo(codedOutputByteBufferNano);
            }
        }

        @Override // com.google.protobuf.nano.MessageNano
        protected int computeSerializedSize() {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0])) != null) {
                return ((Integer) fix.value).intValue();
            }
            // This must mirror writeTo field for field, with the same skip conditions. Otherwise
            // the cached size will not match the bytes written.
            int computeSerializedSize = super.computeSerializedSize();
            if (this.contentId != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, this.contentId);
            }
            if (!this.title.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (this.cover != null && this.cover.length > 0) {
                for (int i = 0; i < this.cover.length; i++) {
                    LvideoCommon.ImageUrl imageUrl = this.cover[i];
                    if (imageUrl != null) {
                        computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, imageUrl);
                    }
                }
            }
            if (this.cellType != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, this.cellType);
            }
            if (this.cellStyle != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, this.cellStyle);
            }
            if (this.languages != null && this.languages.length > 0) {
                int languagesSize = 0;
                for (int i = 0; i < this.languages.length; i++) {
                    languagesSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.languages[i]);
                }
                // Languages are written unpacked, each value behind its own one-byte tag 48, hence
                // one extra byte per element. For {0, 1}: 2 value bytes plus 2 tag bytes = 4.
                computeSerializedSize = computeSerializedSize + languagesSize + (this.languages.length * 1);
            }
            if (this.preferredLanguage != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(7, this.preferredLanguage);
            }
            if (!this.logPb.equals("")) {
                computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.logPb);
            }
            if (this.forbidden) {
                computeSerializedSize += CodedOutputByteBufferNano.computeBoolSize(9, this.forbidden);
            }
            if (this.attribute != 0) {
                computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(10, this.attribute);
            }
            return !this.schema.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(11, this.schema) : computeSerializedSize;
        }

        @Override // com.google.protobuf.nano.MessageNano
        public Cell mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Cell;", this, new Object[]{codedInputByteBufferNano})) != null) {
                return (Cell) fix.value;
            }
            while (true) {
                int readTag = codedInputByteBufferNano.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        this.contentId = codedInputByteBufferNano.readInt64();
                        continue;
                    case 18:
                        this.title = codedInputByteBufferNano.readString();
                        continue;
                    case 26:
                        // Field 3 is tag 26 (3 << 3 | 2). getRepeatedFieldArrayLength counts this
                        // entry and the tag-26 entries directly after it, then returns the stream
                        // to where it was, so one array growth covers the whole run. Existing
                        // covers stay first: with 2 held and 3 incoming, the new array has 5 slots
                        // and indices 2 to 4 are filled.
                        int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                        int length = this.cover == null ? 0 : this.cover.length;
                        LvideoCommon.ImageUrl[] covers = new LvideoCommon.ImageUrl[(repeatedFieldArrayLength + length)];
                        if (length != 0) {
                            System.arraycopy(this.cover, 0, covers, 0, length);
                        }
                        // Every element but the last is followed by a readTag that consumes the
                        // next repeated tag 26. The last one is left for the outer loop's readTag,
                        // which must see whatever tag follows the run.
                        while (length < covers.length - 1) {
                            covers[length] = new LvideoCommon.ImageUrl();
                            codedInputByteBufferNano.readMessage(covers[length]);
                            codedInputByteBufferNano.readTag();
                            length++;
                        }
                        covers[length] = new LvideoCommon.ImageUrl();
                        codedInputByteBufferNano.readMessage(covers[length]);
                        this.cover = covers;
                        continue;
                    case 32:
                        int typeValue = codedInputByteBufferNano.readInt32();
                        // Only 0, 1 and 2 are stored. Any other value is ignored, and cellType
                        // keeps what it held before instead of being reset to 0.
                        switch (typeValue) {
                            case 0:
                            case 1:
                            case 2:
                                this.cellType = typeValue;
                                continue;
                            default:
                                continue;
                        }
                    case 40:
                        int styleValue = codedInputByteBufferNano.readInt32();
                        // cellStyle accepts 0 to 3. Other values leave the field unchanged.
                        switch (styleValue) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                this.cellStyle = styleValue;
                                continue;
                            default:
                                continue;
                        }
                    case 48:
                        // Tag 48 is field 6 unpacked, one varint per tag. The outer loop already
                        // read the first value's tag, so only later values need a readTag to skip
                        // theirs.
                        int repeatedFieldArrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 48);
                        int[] parsedLanguages = new int[repeatedFieldArrayLength2];
                        int validCount = 0;
                        for (int index = 0; index < repeatedFieldArrayLength2; index++) {
                            if (index != 0) {
                                codedInputByteBufferNano.readTag();
                            }
                            int languageValue = codedInputByteBufferNano.readInt32();
                            // Only 0 and 1 are kept. With input 0, 5, 1 the array has 3 slots but
                            // validCount ends at 2, and only those 2 are copied.
                            switch (languageValue) {
                                case 0:
                                case 1:
                                    parsedLanguages[validCount] = languageValue;
                                    validCount++;
                                    continue;
                            }
                        }
                        if (validCount != 0) {
                            int existingCount = this.languages == null ? 0 : this.languages.length;
                            // The parsed array is used as is only when nothing was held before and
                            // every value was accepted. Otherwise a right-sized copy is built with
                            // earlier values first. With no accepted values the field keeps its
                            // previous contents.
                            if (existingCount != 0 || validCount != parsedLanguages.length) {
                                int[] mergedLanguages = new int[(existingCount + validCount)];
                                if (existingCount != 0) {
                                    System.arraycopy(this.languages, 0, mergedLanguages, 0, existingCount);
                                }
                                System.arraycopy(parsedLanguages, 0, mergedLanguages, existingCount, validCount);
                                this.languages = mergedLanguages;
                                break;
                            } else {
                                this.languages = parsedLanguages;
                                break;
                            }
                        }
                        break;
                    case 50:
                        // Packed languages: count the known values first, then rewind and read them.
                        int pushLimit = codedInputByteBufferNano.pushLimit(codedInputByteBufferNano.readRawVarint32());
                        int position = codedInputByteBufferNano.getPosition();
                        int packedCount = 0;
                        // The first pass only counts values 0 and 1, so the merged array can be
                        // sized exactly. Other values are dropped in both passes, so the count and
                        // the fill always agree.
                        while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                            switch (codedInputByteBufferNano.readInt32()) {
                                case 0:
                                case 1:
                                    packedCount++;
                                    break;
                            }
                        }
                        if (packedCount != 0) {
                            // The rewind is needed because the counting pass consumed the packed
                            // bytes. When nothing is accepted there is no rewind, and the limit is
                            // already reached.
                            codedInputByteBufferNano.rewindToPosition(position);
                            int writeIndex = this.languages == null ? 0 : this.languages.length;
                            int[] mergedPacked = new int[(packedCount + writeIndex)];
                            if (writeIndex != 0) {
                                System.arraycopy(this.languages, 0, mergedPacked, 0, writeIndex);
                            }
                            while (codedInputByteBufferNano.getBytesUntilLimit() > 0) {
                                int packedValue = codedInputByteBufferNano.readInt32();
                                switch (packedValue) {
                                    case 0:
                                    case 1:
                                        mergedPacked[writeIndex] = packedValue;
                                        writeIndex++;
                                        break;
                                }
                            }
                            this.languages = mergedPacked;
                        }
                        codedInputByteBufferNano.popLimit(pushLimit);
                        continue;
                    case 56:
                        int preferredValue = codedInputByteBufferNano.readInt32();
                        // preferredLanguage accepts 0 or 1. Other values leave it unchanged.
                        switch (preferredValue) {
                            case 0:
                            case 1:
                                this.preferredLanguage = preferredValue;
                                continue;
                            default:
                                continue;
                        }
                    case 66:
                        this.logPb = codedInputByteBufferNano.readString();
                        continue;
                    case 72:
                        this.forbidden = codedInputByteBufferNano.readBool();
                        continue;
                    case 80:
                        this.attribute = codedInputByteBufferNano.readInt64();
                        continue;
                    case 90:
                        this.schema = codedInputByteBufferNano.readString();
                        continue;
                    default:
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                            return this;
                        }
                }
            }
        }

        public static Cell parseFrom(byte[] bytes) throws InvalidProtocolBufferNanoException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Cell;", null, new Object[]{bytes})) != null) {
                return (Cell) fix.value;
            }
            // A fresh instance means parsing starts from defaults rather than merging into
            // existing values.
            return MessageNano.mergeFrom(new Cell(), bytes);
        }

        public static Cell parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            FixerResult fix;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null && (fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Cell;", null, new Object[]{codedInputByteBufferNano})) != null) {
                return (Cell) fix.value;
            }
            return new Cell().mergeFrom(codedInputByteBufferNano);
        }
    }

    /**
     * Scalar and string fields are never null after clear(), and zero or empty values are never
     * written, so a field set to its default reads back the same as an absent one.
     */
    final class BusinessActivity extends MessageNano {
        /**
         * When set, every method first offers its call to this hook, and a non-null FixerResult
         * replaces the method's own result.
         */
        private static volatile IFixer __fixer_ly06__;
        private static volatile BusinessActivity[] _emptyArray;
        public String description;
        public long endTime;
        public String icon;
        public long id;
        public String jumpLink;
        public long onlookersCount;
        public long startTime;
        public String title;
        public long worksCount;
        public long contentId;
        public int targetType;

        /**
         * Returns one shared zero-length array instead of allocating a new one on each call.
         */
        public static BusinessActivity[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;", null, new Object[0]);
                if (fix != null) {
                    return (BusinessActivity[]) fix.value;
                }
            }
            // Double-checked lazy init; the volatile field makes the array written inside the lock
            // visible to readers that skip it.
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new BusinessActivity[0];
                    }
                }
            }
            return _emptyArray;
        }

        /**
         * Runs clear() so that no string field starts out null, which writeTo and
         * computeSerializedSize rely on.
         */
        public BusinessActivity() {
            clear();
        }

        public BusinessActivity clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;", this, new Object[0]);
                if (fix != null) {
                    return (BusinessActivity) fix.value;
                }
            }
            this.id = 0;
            this.title = "";
            this.icon = "";
            this.targetType = 0;
            this.jumpLink = "";
            this.contentId = 0;
            this.description = "";
            this.startTime = 0;
            this.endTime = 0;
            this.worksCount = 0;
            this.onlookersCount = 0;
            // -1 marks the cached size as unknown, so the next size query recomputes it.
            this.cachedSize = -1;
            return this;
        }

        /**
         * Fields go out in ascending field-number order, and a field holding 0 or "" is skipped.
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            // The body runs only when there is no hook or the hook returns null; any non-null
            // result means the write was handled there.
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                long idValue = this.id;
                if (idValue != 0) {
                    output.writeInt64(1, idValue);
                }
                // String fields must be non-null here, since equals is called on them directly.
                if (!this.title.equals("")) {
                    output.writeString(2, this.title);
                }
                if (!this.icon.equals("")) {
                    output.writeString(3, this.icon);
                }
                int targetTypeValue = this.targetType;
                if (targetTypeValue != 0) {
                    output.writeInt32(4, targetTypeValue);
                }
                if (!this.jumpLink.equals("")) {
                    output.writeString(5, this.jumpLink);
                }
                long contentIdValue = this.contentId;
                if (contentIdValue != 0) {
                    output.writeInt64(6, contentIdValue);
                }
                if (!this.description.equals("")) {
                    output.writeString(7, this.description);
                }
                long startTimeValue = this.startTime;
                if (startTimeValue != 0) {
                    output.writeInt64(8, startTimeValue);
                }
                long endTimeValue = this.endTime;
                if (endTimeValue != 0) {
                    output.writeInt64(9, endTimeValue);
                }
                long worksCountValue = this.worksCount;
                if (worksCountValue != 0) {
                    output.writeInt64(10, worksCountValue);
                }
                long onlookersCountValue = this.onlookersCount;
                if (onlookersCountValue != 0) {
                    output.writeInt64(11, onlookersCountValue);
                }
                // Appends whatever the base class writes after the known fields.
                super.writeTo(output);
            }
        }

        /**
         * Must count exactly the fields writeTo writes, with the same zero and empty checks, or
         * the written length will not match the bytes.
         */
        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int size = super.computeSerializedSize();
            long idValue = this.id;
            if (idValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, idValue);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.title);
            }
            if (!this.icon.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.icon);
            }
            int targetTypeValue = this.targetType;
            if (targetTypeValue != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, targetTypeValue);
            }
            if (!this.jumpLink.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.jumpLink);
            }
            long contentIdValue = this.contentId;
            if (contentIdValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, contentIdValue);
            }
            if (!this.description.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(7, this.description);
            }
            long startTimeValue = this.startTime;
            if (startTimeValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(8, startTimeValue);
            }
            long endTimeValue = this.endTime;
            if (endTimeValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(9, endTimeValue);
            }
            long worksCountValue = this.worksCount;
            if (worksCountValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(10, worksCountValue);
            }
            long onlookersCountValue = this.onlookersCount;
            // The last field is folded into the return so that a zero value adds nothing.
            return onlookersCountValue != 0 ? size + CodedOutputByteBufferNano.computeInt64Size(11, onlookersCountValue) : size;
        }

        /**
         * Does not clear first, so fields missing from the input keep their current values, and a
         * field seen twice keeps the later value.
         */
        public BusinessActivity mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;", this, new Object[]{input});
                if (fix != null) {
                    return (BusinessActivity) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                // A tag of 0 means the input is exhausted.
                if (tag == 0) {
                    return this;
                }
                // Tag 8 is field 1 as a varint (1 << 3 | 0); tag 18 is field 2 length-delimited (2
                // << 3 | 2 = 18).
                if (tag == 8) {
                    this.id = input.readInt64();
                } else if (tag == 18) {
                    this.title = input.readString();
                } else if (tag == 26) {
                    this.icon = input.readString();
                } else if (tag == 32) {
                    // Tag 32 is field 4 as a varint (4 << 3 = 32); only 0 and 1 are accepted for
                    // targetType.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.targetType = value;
                            continue;
                        // Any other value is read and dropped, leaving targetType unchanged, and
                        // it is not kept for re-serialization.
                        default:
                            continue;
                    }
                } else if (tag == 42) {
                    this.jumpLink = input.readString();
                } else if (tag == 48) {
                    this.contentId = input.readInt64();
                } else if (tag == 58) {
                    this.description = input.readString();
                } else if (tag == 64) {
                    this.startTime = input.readInt64();
                } else if (tag == 72) {
                    this.endTime = input.readInt64();
                } else if (tag == 80) {
                    this.worksCount = input.readInt64();
                } else if (tag == 88) {
                    this.onlookersCount = input.readInt64();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Parses a whole byte array into a fresh instance, so fields start from their clear()
         * defaults.
         */
        public static BusinessActivity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;", null, new Object[]{data});
                if (fix != null) {
                    return (BusinessActivity) fix.value;
                }
            }
            // Malformed bytes surface as InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new BusinessActivity(), data);
        }

        public static BusinessActivity parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$BusinessActivity;", null, new Object[]{input});
                if (fix != null) {
                    return (BusinessActivity) fix.value;
                }
            }
            // Reads until the stream's end or an end-group tag, starting from a fresh instance.
            return new BusinessActivity().mergeFrom(input);
        }
    }

    /**
     * Same layout and rules as BusinessActivity, with seven fields numbered 1 to 7.
     */
    final class Category extends MessageNano {
        private static volatile IFixer __fixer_ly06__;
        private static volatile Category[] _emptyArray;
        public String bgUrl;
        public int contentType;
        public String iconUrl;
        public long id;
        public String name;
        public String openUrl;
        public String title;

        /**
         * Shared zero-length array, created once under the library-wide lazy-init lock.
         */
        public static Category[] emptyArray() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("emptyArray", "()[Lcom/torravan/android/business/kidbase/entity/pb/Api$Category;", null, new Object[0]);
                if (fix != null) {
                    return (Category[]) fix.value;
                }
            }
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Category[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Category() {
            clear();
        }

        /**
         * Resets every field to its default and drops the cached size; string fields become "" and
         * never null.
         */
        public Category clear() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("clear", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$Category;", this, new Object[0]);
                if (fix != null) {
                    return (Category) fix.value;
                }
            }
            this.id = 0;
            this.name = "";
            this.title = "";
            this.iconUrl = "";
            this.openUrl = "";
            this.bgUrl = "";
            this.contentType = 0;
            this.cachedSize = -1;
            return this;
        }

        /**
         * Writes set fields 1 to 7 in order, skipping any that hold 0 or "".
         */
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("writeTo", "(Lcom/google/protobuf/nano/CodedOutputByteBufferNano;)V", this, new Object[]{output}) == null) {
                long idValue = this.id;
                if (idValue != 0) {
                    output.writeInt64(1, idValue);
                }
                if (!this.name.equals("")) {
                    output.writeString(2, this.name);
                }
                if (!this.title.equals("")) {
                    output.writeString(3, this.title);
                }
                if (!this.iconUrl.equals("")) {
                    output.writeString(4, this.iconUrl);
                }
                if (!this.openUrl.equals("")) {
                    output.writeString(5, this.openUrl);
                }
                if (!this.bgUrl.equals("")) {
                    output.writeString(6, this.bgUrl);
                }
                // contentType is field 7 as a varint.
                int contentTypeValue = this.contentType;
                if (contentTypeValue != 0) {
                    output.writeInt32(7, contentTypeValue);
                }
                super.writeTo(output);
            }
        }

        /**
         * Has to stay in step with writeTo field for field.
         */
        @Override
        protected int computeSerializedSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("computeSerializedSize", "()I", this, new Object[0]);
                if (fix != null) {
                    return (Integer) fix.value;
                }
            }
            int size = super.computeSerializedSize();
            long idValue = this.id;
            if (idValue != 0) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, idValue);
            }
            if (!this.name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
            }
            if (!this.title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, this.title);
            }
            if (!this.iconUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.iconUrl);
            }
            if (!this.openUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, this.openUrl);
            }
            if (!this.bgUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, this.bgUrl);
            }
            int contentTypeValue = this.contentType;
            // A zero contentType adds no bytes.
            return contentTypeValue != 0 ? size + CodedOutputByteBufferNano.computeInt32Size(7, contentTypeValue) : size;
        }

        /**
         * Merges into this instance without clearing it, so later occurrences of a tag override
         * earlier ones.
         */
        public Category mergeFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("mergeFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Category;", this, new Object[]{input});
                if (fix != null) {
                    return (Category) fix.value;
                }
            }
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                }
                if (tag == 8) {
                    this.id = input.readInt64();
                } else if (tag == 18) {
                    this.name = input.readString();
                } else if (tag == 26) {
                    this.title = input.readString();
                } else if (tag == 34) {
                    this.iconUrl = input.readString();
                } else if (tag == 42) {
                    this.openUrl = input.readString();
                } else if (tag == 50) {
                    // Tag 50 is field 6 length-delimited (6 << 3 | 2 = 50).
                    this.bgUrl = input.readString();
                } else if (tag == 56) {
                    // Tag 56 is field 7 as a varint (7 << 3 = 56); only 0 and 1 are stored into
                    // contentType.
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            this.contentType = value;
                            continue;
                        // Other contentType values are consumed and discarded, leaving the
                        // previous value in place.
                        default:
                            continue;
                    }
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        /**
         * Builds a fresh Category from the given bytes, so absent fields keep their clear()
         * defaults.
         */
        public static Category parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Category;", null, new Object[]{data});
                if (fix != null) {
                    return (Category) fix.value;
                }
            }
            return MessageNano.mergeFrom(new Category(), data);
        }

        /**
         * Builds a fresh Category from the stream and reads until the end of input.
         */
        public static Category parseFrom(CodedInputByteBufferNano input) throws IOException {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("parseFrom", "(Lcom/google/protobuf/nano/CodedInputByteBufferNano;)Lcom/torravan/android/business/kidbase/entity/pb/Api$Category;", null, new Object[]{input});
                if (fix != null) {
                    return (Category) fix.value;
                }
            }
            return new Category().mergeFrom(input);
        }
    }
}
