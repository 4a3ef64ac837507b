/*
 * Maps order-form field codes 1 to 6 to a field key, a Korean validation prompt and a preference
 * key, and maps view mode codes 1 and 2 to names. It also appends one item read from a Parcel to a
 * list and advances a position counter.
 */
package app.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class OrderFormUtil {
    /**
     * Reads one item from parcel with creator, appends it to target and returns pos plus count.
     * Example: pos 4 with count 2 returns 6. The parcel's own read position is moved by the
     * creator, not by count.
     */
    public static <T> int addParcelItem(Parcelable.Creator<T> creator, Parcel parcel, ArrayList<T> target, int pos, int count) {
        T added = creator.createFromParcel(parcel);
        target.add(added);
        pos += count;
        return pos;
    }

    public static String getFieldKey(int fieldType) {
        switch (fieldType) {
            case 1:
                return "ORDERER_NAME";
            case 2:
                return "ORDERER_PHONE";
            case 3:
                return "ORDERER_EMAIL";
            case 4:
                return "DELIVERY_ADDRESS";
            case 5:
                return "PERSONALCODE";
            case 6:
                return "PERSONALCODE_CHECK";
        }
        // Unknown codes return the four-letter text "null", not a null reference.
        return "null";
    }

    public static String getValidationMessage(int fieldType) {
        switch (fieldType) {
            case 1:
                return "주문자 이름을 입력해 주세요.";
            case 2:
                return "주문자 휴대폰 번호를 입력해 주세요.";
            case 3:
                return "주문자 이메일을 입력해 주세요.";
            case 4:
                return "배송지 정보를 확인해주세요.";
            case 5:
                return "개인통관고유부호를 확인해주세요.";
            case 6:
                return "해외배송상품 통관처리를 위한\n개인통관고유부호 수집 및 판매자\n제공에 동의해주세요.";
        }
        // throw null raises a NullPointerException for any code outside 1 to 6, unlike
        // getFieldKey, which returns a string.
        throw null;
    }

    /**
     * Codes 1 to 3 share one key, and so do codes 5 and 6, so those fields map to the same
     * preference entry.
     */
    public static String getPrefKey(int fieldType) {
        switch (fieldType) {
            case 1:
                return "key_orderer_info";
            case 2:
                return "key_orderer_info";
            case 3:
                return "key_orderer_info";
            case 4:
                return "key_delivery_address";
            case 5:
                return "key_personalcode";
            case 6:
                return "key_personalcode";
        }
        throw null;
    }

    public static String getViewMode(int mode) {
        switch (mode) {
            case 1:
                return "DETAIL";
            case 2:
                return "ZOOM";
        }
        // As in getFieldKey, any other mode gives the string "null".
        return "null";
    }
}
