/*
 * Two ranking kinds, one for products and one for brands.
 */
package app.home.ranking;

public enum RankingType {
    RANKING_PRODUCT,
    RANKING_BRAND
}
