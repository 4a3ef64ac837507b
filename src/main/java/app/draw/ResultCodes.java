/*
 * Holds small static helpers: lookups that turn a numeric kind into a string or code, plus
 * one-line builders for strings, maps, parcels, bindings and config values. The lookups for
 * customs code check results share the kinds 1 to 10, so one kind picks its message, its numeric
 * code and its name. Lookups ending in throw null raise a NullPointerException for unlisted kinds;
 * the two that return the string "null" do not throw.
 */
package app.draw;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import binding.Binding;
import configure.BindingConfigurer;
import definition.BindingSource;
import provider.ServiceProvider;
import values.ConfigValue;

public final class ResultCodes {

    // Counter name for the given counter kind.
    public static String keySuffix(int key) {
        // Kinds 4 to 6 give the same frame metric names that ScreenTraceReporter writes to a
        // trace.
        switch (key) {
            case 1:
                return "_fstec";
            case 2:
                return "_fsntc";
            case 3:
                return "_tsns";
            case 4:
                return "_fr_tot";
            case 5:
                return "_fr_slo";
            case 6:
                return "_fr_fzn";

        }
        throw null;
    }

    // Message shown for a customs code check result.
    public static String errorMessage(int errorCode) {
        // Kinds 1 and 2 share one message.
        switch (errorCode) {
            case 1:
                return "상품을 받는분(배송지)의 정보를 입력해 주세요.";
            case 2:
                return "상품을 받는분(배송지)의 정보를 입력해 주세요.";
            case 3:
                return "개인통관고유부호를 입력해주세요.";
            case 4:
                return "개인통관고유부호가 대문자 P로 시작하는지 확인해주세요.";
            case 5:
                return "개인통관고유부호가 13자리인지 확인해주세요.";
            case 6:
                return "개인통관고유부호의 발급자명과 받는 분(배송지)의 이름이 일치하지 않습니다.";
            case 7:
                return "개인통관고유부호에 등록된 휴대폰 번호와 상품을 받는분(배송지)의 휴대폰 번호가 일치하지 않습니다.";
            case 8:
                return "현재 사용 중이 아닌 개인통관고유부호입니다.";
            case 9:
                return "해외배송상품 통관처리를 위한 개인통관고유부호 수집 및 판매자 제공에 동의해주세요.";
            case 10:
                return "개인통관고유부호를 확인해주세요.";

        }
        throw null;
    }

    // Numeric code for a customs code check result; -1 for the first two results.
    public static int errorCode(int errorKind) {
        // The codes do not follow the kind order: kind 4 gives 3 and kind 5 gives 2.
        switch (errorKind) {
            case 1:
                return -1;
            case 2:
                return -1;
            case 3:
                return 1;
            case 4:
                return 3;
            case 5:
                return 2;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 6;
            case 9:
                return 7;
            case 10:
                return 8;

        }
        throw null;
    }

    public static int sum(int i1, int i2, int i3, int i4) {
        return i1 + i2 + i3 + i4;
    }

    /**
     * Appends to the caller's builder, so any text already in it comes first and the builder stays
     * changed; toString covers its whole content.
     */
    public static String joinFourParts(StringBuilder sb, String p1, String p2, String p3, String p4) {
        sb.append(p1);
        sb.append(p2);
        sb.append(p3);
        sb.append(p4);
        return sb.toString();
    }

    /**
     * Builds a raw, mutable map with one entry from cls to sp.
     */
    public static HashMap singletonMap(Class cls, ServiceProvider sp) {
        HashMap singletonMap = new HashMap();
        singletonMap.put(cls, sp);
        return singletonMap;
    }

    // Writes the list size to the parcel and returns an iterator over the list.
    public static Iterator writeSizeAndIterate(List list, Parcel parcel) {
        parcel.writeInt(list.size());
        return list.iterator();
    }

    /**
     * The configurer sees the new binding before it is returned.
     */
    public static Binding createBinding(BindingSource source, BindingConfigurer configurer) {
        Binding binding = new Binding(source);
        configurer.configure(binding);
        return binding;
    }

    public static String scopeName(int scopeNameCode) {
        switch (scopeNameCode) {
            case 1:
                return "Singleton";
            case 2:
                return "Factory";
            case 3:
                return "Scoped";

        }
        throw null;
    }

    /**
     * Unlisted types give the four-letter string "null", not a null reference.
     */
    public static String typeName(int type) {
        switch (type) {
            case 1:
                return "SUPERTYPE";
            case 2:
                return "COMMON";
        }
        return "null";
    }

    // Name of a customs code check result.
    public static String resultCodeName(int resultCode) {
        // Same kinds as errorMessage and errorCode; for example kind 4 is CONTAIN_P, error code 3.
        switch (resultCode) {
            case 1:
                return "NONE";
            case 2:
                return "PASS";
            case 3:
                return "CODE_EMPTY";
            case 4:
                return "CONTAIN_P";
            case 5:
                return "NOT_LENGTH";
            case 6:
                return "NOT_EQUALS_NAME";
            case 7:
                return "NOT_EQUALS_PHONE";
            case 8:
                return "NOT_USE_CODE";
            case 9:
                return "NOT_AGREE";
            case 10:
                return "INVALIDE_CODE";
        }
        return "null";
    }

    /**
     * Builds the same value as createDefaultConfig.
     */
    public static ConfigValue createEmptyConfig() {
        return new ConfigValue(ConfigValue.DEFAULT_VALUE);
    }

    public static ConfigValue createDefaultConfig() {
        return new ConfigValue(ConfigValue.DEFAULT_VALUE);
    }
}
