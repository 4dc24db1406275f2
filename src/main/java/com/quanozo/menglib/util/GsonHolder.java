/*
 * Serialises and parses JSON through a single Gson instance configured with custom type adapters
 * for the app's model types and GregorianCalendar. The instance is created on the first fromJson
 * or toJson call and reused afterwards. Any new adapter must therefore be registered inside
 * getGson before builder.create(), since the cached instance never sees later registrations. All
 * public methods go through getGson, so each conversion uses the same configuration.
 */
package com.quanozo.menglib.util;

import java.lang.reflect.Type;
import java.util.GregorianCalendar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quanozo.menglib.adapters.ApplyStatusAdapter;
import com.quanozo.menglib.adapters.AfterSaleTypeAdapter;
import com.quanozo.menglib.adapters.CalendarAdapter;
import com.quanozo.menglib.adapters.ContentTypeAdapter;
import com.quanozo.menglib.adapters.DispatchModeAdapter;
import com.quanozo.menglib.adapters.ExpressCompanyTypeAdapter;
import com.quanozo.menglib.adapters.GenderAdapter;
import com.quanozo.menglib.adapters.MemberLevelAdapter;
import com.quanozo.menglib.adapters.AccountStatusAdapter;
import com.quanozo.menglib.adapters.OrderStateAdapter;
import com.quanozo.menglib.adapters.UserRoleAdapter;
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

    private static Gson gson;

    private static Gson getGson() {
        // Built once: seventeen adapters are registered and the result is cached in the static
        // field. registerTypeAdapter ties each adapter to the exact class given, such as
        // GregorianCalendar for the calendar adapter.
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(ExpressCompanyType.class,
                    new ExpressCompanyTypeAdapter());
            builder.registerTypeAdapter(GregorianCalendar.class, new CalendarAdapter());
            builder.registerTypeAdapter(Platform.class, new PlatformAdapter());
            builder.registerTypeAdapter(Gender.class, new GenderAdapter());
            builder.registerTypeAdapter(ContentType.class, new ContentTypeAdapter());
            builder.registerTypeAdapter(MemberLevel.class, new MemberLevelAdapter());
            builder.registerTypeAdapter(TaskType.class, new TaskTypeAdapter());
            builder.registerTypeAdapter(OrderStatus.class, new OrderStatusAdapter());
            builder.registerTypeAdapter(DispatchMode.class, new DispatchModeAdapter());
            builder.registerTypeAdapter(OrgType.class, new OrgTypeAdapter());
            builder.registerTypeAdapter(RegionLevel.class, new RegionLevelAdapter());
            builder.registerTypeAdapter(RelationType.class, new RelationTypeAdapter());
            builder.registerTypeAdapter(AccountStatus.class, new AccountStatusAdapter());
            builder.registerTypeAdapter(UserRole.class, new UserRoleAdapter());
            builder.registerTypeAdapter(OrderState.class, new OrderStateAdapter());
            builder.registerTypeAdapter(AfterSaleType.class, new AfterSaleTypeAdapter());
            builder.registerTypeAdapter(ApplyStatus.class, new ApplyStatusAdapter());
            gson = builder.create();
        }
        return gson;
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        // For plain, non-generic classes; a null json string yields null.
        return getGson().fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        // Takes a reflective Type so generic targets, such as a List of a model class typically
        // described with a Gson TypeToken, keep their element type.
        return getGson().fromJson(json, typeOfT);
    }

    public static String toJson(Object object) {
        // Null fields are left out of the output, since the builder does not enable
        // serializeNulls.
        return getGson().toJson(object);
    }
}
