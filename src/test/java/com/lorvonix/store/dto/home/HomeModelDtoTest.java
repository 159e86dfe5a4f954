/*
 * Builds home page rows from a JSON module list with HomeModelDto.getAll and checks their order
 * and which modules drop out. Gson reads the JSON into ModuleListResponse objects. A banner list
 * and a comment list of one empty element each go in beside them. The clock offset is stored in
 * SpUtils first, because getAll uses it to decide whether a flash sale has ended. Robolectric
 * supplies the Application that SpUtils needs.
 */
package com.lorvonix.store.dto.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvonix.store.baselib.enums.HomeModuleTypeEnum;
import com.lorvonix.store.baselib.utils.SpUtils;
import com.lorvonix.store.networkapi.response.BannerListResponse;
import com.lorvonix.store.networkapi.response.ModuleListResponse;
import com.lorvonix.store.networkapi.response.ProductCommentResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The home page's rows built from the modules the API sends (Robolectric for the stored clock offset). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeModelDtoTest {

    /**
     * The L makes the last multiplication long, so multiples such as 3 * HOUR stay in long
     * arithmetic.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * The module's last field ends at end and began an hour earlier; the first field runs from
     * three to two hours before end, so only the last field matters for whether the sale is over.
     */
    private static String spike(long end) {
        return "{\"moduleType\":6,\"flashSaleInfo\":{\"flashSaleType\":1,\"fieldList\":["
                + "{\"beginTime\":" + (end - 3 * HOUR) + ",\"endTime\":" + (end - 2 * HOUR) + "},"
                + "{\"beginTime\":" + (end - HOUR) + ",\"endTime\":" + end + "}]}}";
    }

    @Test
    public void modulesBecomeRowsByKindAndEndedSalesDrop() {
        Application app = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // The device clock runs two hours ahead of the server's (as AdvertActivity stores it).
        SpUtils.putLong(app, "TimeDifference", 2 * HOUR);
        String json = "[{\"moduleType\":7,\"navigationList\":[{}]},"
                + "{\"moduleType\":2,\"productShowType\":3,\"productList\":[{\"productId\":\"p1\"}]},"
                + spike(now - HOUR) + "," + spike(now - 3 * HOUR) + ","
                + "{\"moduleType\":2,\"productShowType\":2,\"bannerImage\":\"\",\"productList\":[{}]},"
                + "{\"moduleType\":2,\"productShowType\":2,\"bannerImage\":\"http://h/b.png\",\"productList\":[{}]},"
                + "{\"moduleType\":2,\"productShowType\":1,\"productList\":[]},"
                + "{\"moduleType\":4,\"brandList\":[{\"brandId\":\"b1\"}]},"
                + "{\"moduleType\":5,\"columnType\":4,\"columnList\":[{}]},"
                + "{\"moduleType\":5,\"columnType\":1,\"columnList\":[{}]},"
                + "{\"moduleType\":5,\"columnType\":3,\"columnList\":[{}]},"
                + "{\"moduleType\":99}]";
        // The TypeToken subclass keeps the element type, so Gson builds ModuleListResponse objects
        // instead of maps.
        List<ModuleListResponse> modules = new Gson().fromJson(json, new TypeToken<List<ModuleListResponse>>() {}.getType());
        List<HomeAllmodule> rows = new HomeModelDto().getAll(Collections.singletonList(new BannerListResponse()),
                modules, app, null, Collections.singletonList(new ProductCommentResponse()));
        // Banner first, the activity plate after it, the shared orders at index 3; the sale that
        // ended an hour ago by the device clock still runs by the server's, the older one is gone;
        // empty product lists and life/topic columns give no row.
        assertEquals(Arrays.asList(HomeModuleTypeEnum.Bannner.type, HomeModuleTypeEnum.ActivityPlate.type,
                HomeModuleTypeEnum.Tab.type, HomeModuleTypeEnum.Comment.type, HomeModuleTypeEnum.Vertical.type,
                HomeModuleTypeEnum.Activity.type, HomeModuleTypeEnum.HorizontalNoImage.type,
                HomeModuleTypeEnum.Horizontal.type, HomeModuleTypeEnum.Brand.type, HomeModuleTypeEnum.ShopGuide.type,
                HomeModuleTypeEnum.ArticleList.type, HomeModuleTypeEnum.Empty.type), rows.stream().map(HomeAllmodule::getType).collect(Collectors.toList()));
        // Row 4 is the vertical row built from the productShowType 3 module, so its first product
        // is p1.
        assertEquals("p1", rows.get(4).getModuleListResponse().getProductList().get(0).getProductId());
        // The tab row at index 2 is the one marked as top.
        assertTrue(rows.get(2).getTop());
    }
}
