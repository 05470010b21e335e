package com.torravan.android.business.kidbase.kidcommon.utils;

import com.google.protobuf.nano.MessageNano;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.entity.pb.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ProtoParserTest {

    @Test
    public void parsesACategoriesResponseFromTheWire() {
        Api.GetCategoriesResponse sent = new Api.GetCategoriesResponse();
        sent.baseResp = new Common.BaseResponse();
        sent.baseResp.statusMessage = "ok";
        Api.Category cartoons = new Api.Category();
        cartoons.id = 7;
        cartoons.name = "Cartoons";
        Api.Category songs = new Api.Category();
        songs.id = 9;
        songs.name = "Songs";
        sent.categories = new Api.Category[]{cartoons, songs};

        Api.GetCategoriesResponse got = ProtoParser.parseProto(MessageNano.toByteArray(sent), new Api.GetCategoriesResponse());

        assertEquals(0, got.baseResp.statusCode);
        assertEquals("ok", got.baseResp.statusMessage);
        assertEquals(2, got.categories.length);
        assertEquals(9, got.categories[1].id);
        assertEquals("Songs", got.categories[1].name);
    }
}
