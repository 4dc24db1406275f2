package com.quanozo.menglib.util;

import java.lang.reflect.Type;
import java.util.GregorianCalendar;

import com.a.a.k;
import com.a.a.q;
import com.quanozo.menglib.adapters.ApplyStatusAdapter;
import com.quanozo.menglib.adapters.AfterSaleTypeAdapter;
import com.quanozo.menglib.adapters.CalendarAdapter;
import com.quanozo.menglib.adapters.ContentTypeAdapter;
import com.quanozo.menglib.adapters.DispatchModeAdapter;
import com.quanozo.menglib.adapters.ExpressCompanyTypeAdapter;
import com.quanozo.menglib.adapters.GenderAdapter;
import com.quanozo.menglib.adapters.MemberLevelAdapter;
import com.quanozo.menglib.adapters.OrderSourceAdapter;
import com.quanozo.menglib.adapters.OrderStateAdapter;
import com.quanozo.menglib.adapters.OrderStateAdapter2;
import com.quanozo.menglib.adapters.OrderStatusAdapter;
import com.quanozo.menglib.adapters.OrgTypeAdapter;
import com.quanozo.menglib.adapters.PlatformAdapter;
import com.quanozo.menglib.adapters.RegionLevelAdapter;
import com.quanozo.menglib.adapters.RelationTypeAdapter;
import com.quanozo.menglib.adapters.TaskTypeAdapter;
import com.quanozo.menglib.model2.AccountStatus;
import com.quanozo.menglib.model2.AfterSaleType;
import com.quanozo.menglib.model2.ApplyStatus;
import com.quanozo.menglib.model2.ContentType;
import com.quanozo.menglib.model2.DispatchMode;
import com.quanozo.menglib.model2.ExpressCompanyType;
import com.quanozo.menglib.model2.Gender;
import com.quanozo.menglib.model2.MemberLevel;
import com.quanozo.menglib.model2.OrderState;
import com.quanozo.menglib.model2.OrderStatus;
import com.quanozo.menglib.model2.OrgType;
import com.quanozo.menglib.model2.Platform;
import com.quanozo.menglib.model2.RegionLevel;
import com.quanozo.menglib.model2.RelationType;
import com.quanozo.menglib.model2.TaskType;
import com.quanozo.menglib.model2.UserRole;

public class GsonHolder {

    private static k gson;

    private static k getGson() {
        if (gson == null) {
            q builder = new q();
            builder.a(ExpressCompanyType.class,
                    new ExpressCompanyTypeAdapter());
            builder.a(GregorianCalendar.class, new CalendarAdapter());
            builder.a(Platform.class, new PlatformAdapter());
            builder.a(Gender.class, new GenderAdapter());
            builder.a(ContentType.class, new ContentTypeAdapter());
            builder.a(MemberLevel.class, new MemberLevelAdapter());
            builder.a(TaskType.class, new TaskTypeAdapter());
            builder.a(OrderStatus.class, new OrderStatusAdapter());
            builder.a(DispatchMode.class, new DispatchModeAdapter());
            builder.a(OrgType.class, new OrgTypeAdapter());
            builder.a(RegionLevel.class, new RegionLevelAdapter());
            builder.a(RelationType.class, new RelationTypeAdapter());
            builder.a(AccountStatus.class, new OrderSourceAdapter());
            builder.a(UserRole.class, new OrderStateAdapter2());
            builder.a(OrderState.class, new OrderStateAdapter());
            builder.a(AfterSaleType.class, new AfterSaleTypeAdapter());
            builder.a(ApplyStatus.class, new ApplyStatusAdapter());
            gson = builder.a();
        }
        return gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return getGson().a(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return getGson().a(json, typeOfT);
    }

    public static String toJson(Object object) {
        return getGson().a(object);
    }
}
