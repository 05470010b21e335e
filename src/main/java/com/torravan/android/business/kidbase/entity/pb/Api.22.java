package com.torravan.android.business.kidbase.entity.pb;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

/**
 * Message types exchanged by the kids API, each serialized with protobuf nano.
 */
public interface Api {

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
        public GetAlbumResponse mergeFrom(CodedInputByteBufferNano input) {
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

        public static GetAlbumResponse parseFrom(byte[] data) {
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

        public static GetAlbumResponse parseFrom(CodedInputByteBufferNano input) {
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
        public GetCategoriesResponse mergeFrom(CodedInputByteBufferNano input) {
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

        public static GetCategoriesResponse parseFrom(byte[] data) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoriesResponse;", null, new Object[]{data});
                if (inst != null) {
                    return (GetCategoriesResponse) inst.value;
                }
            }
            return MessageNano.mergeFrom(new GetCategoriesResponse(), data);
        }

        public static GetCategoriesResponse parseFrom(CodedInputByteBufferNano input) {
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
        public GetCategoryContentResponse mergeFrom(CodedInputByteBufferNano input) {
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

        public static GetCategoryContentResponse parseFrom(byte[] data) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$GetCategoryContentResponse;", null, new Object[]{data});
                if (inst != null) {
                    return (GetCategoryContentResponse) inst.value;
                }
            }
            return MessageNano.mergeFrom(new GetCategoryContentResponse(), data);
        }

        public static GetCategoryContentResponse parseFrom(CodedInputByteBufferNano input) {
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
        public Paging mergeFrom(CodedInputByteBufferNano input) {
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

        public static Paging parseFrom(byte[] data) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult inst = iFixer.fix("parseFrom", "([B)Lcom/torravan/android/business/kidbase/entity/pb/Api$Paging;", null, new Object[]{data});
                if (inst != null) {
                    return (Paging) inst.value;
                }
            }
            return MessageNano.mergeFrom(new Paging(), data);
        }

        public static Paging parseFrom(CodedInputByteBufferNano input) {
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
}
