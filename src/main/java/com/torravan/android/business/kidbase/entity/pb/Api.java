package com.torravan.android.business.kidbase.entity.pb;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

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
        public UgcVideo mergeFrom(CodedInputByteBufferNano input) {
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

        public static UgcVideo parseFrom(byte[] data) {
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

        public static UgcVideo parseFrom(CodedInputByteBufferNano input) {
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
        public ShareUgcVideo mergeFrom(CodedInputByteBufferNano input) {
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

        public static ShareUgcVideo parseFrom(byte[] data) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$ShareUgcVideo;", null, new Object[]{data});
                if (result != null) {
                    return (ShareUgcVideo) result.value;
                }
            }
            return MessageNano.mergeFrom(new ShareUgcVideo(), data);
        }

        public static ShareUgcVideo parseFrom(CodedInputByteBufferNano input) {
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
        public ContestUgcVideo mergeFrom(CodedInputByteBufferNano input) {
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

        public static ContestUgcVideo parseFrom(byte[] data) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$ContestUgcVideo;", null, new Object[]{data});
                if (result != null) {
                    return (ContestUgcVideo) result.value;
                }
            }
            return MessageNano.mergeFrom(new ContestUgcVideo(), data);
        }

        public static ContestUgcVideo parseFrom(CodedInputByteBufferNano input) {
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
        public GetShareUgcVideoResponse mergeFrom(CodedInputByteBufferNano input) {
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

        public static GetShareUgcVideoResponse parseFrom(byte[] data) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetShareUgcVideoResponse;", null, new Object[]{data});
                if (result != null) {
                    return (GetShareUgcVideoResponse) result.value;
                }
            }
            return MessageNano.mergeFrom(new GetShareUgcVideoResponse(), data);
        }

        public static GetShareUgcVideoResponse parseFrom(CodedInputByteBufferNano input) {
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

}
