/*
 * Declares review, SNS-account, push and account-credential operations, each returning an ApiCall.
 * Most arguments are positional Strings, so the compiler won't catch two of them swapped.
 */
package app.inquiry.data;

import app.model.response.ReviewMediaType;

import network.ApiCall;

import java.util.HashMap;

public interface ReviewApi {

    ApiCall fetchUsersSnsAccount();

    ApiCall putSnsAccountOff(String snsAccountNo);

    ApiCall fetchReviewCount();

    ApiCall writeReview(String text, String productId);

    ApiCall putUsersSelfVerification(Integer verificationType, String certificationCode, String relationCode);

    ApiCall putSnsAccountOn(String productId, String isDisplay, String uuid, String text,
                               String filePath, String binColIdx,
                               ReviewMediaType isDeviceType);

    ApiCall postPush(String type);

    ApiCall reportReview(String reviewId, String reciveType, String reason, String sort,
                          String imgExt, String reviewId2, boolean flag);

    ApiCall deletePush(String type);

    ApiCall fetchReviewsByProduct(String productId, HashMap<String, String> params);

    /**
     * hasPhoto is a primitive boolean, so every call must state it, whereas the String and map
     * arguments may be passed as null.
     */
    ApiCall fetchFilteredReviews(String productId, String sort, boolean hasPhoto,
                                  String gradeIdLocal, HashMap<String, String> params);

    ApiCall putUsernameTransform(String username, String memberNo, String password, String snsAccountNo);

    /**
     * Passwords arrive here as char arrays, unlike putUsernameTransform, whose password is a plain
     * String.
     */
    ApiCall putUsersSelfPassword(char[] currentPassword, char[] newPassword);
}
