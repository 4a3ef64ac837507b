/*
 * Declares member reads, all or by key, and an update; each passes its query or update fields as a
 * HashMap.
 */
package app.inquiry.data;

import network.ApiCall;

import java.util.HashMap;

public interface MemberApi {

    ApiCall fetchMemberInfo(HashMap<String, String> params);

    ApiCall fetchMemberByKey(String memberKey, HashMap<String, String> params);

    ApiCall updateMemberInfo(HashMap<String, String> params);
}
