package app.feature.decday;

/**
 * Desc:限制Fragment的确切类型
 *
 */
public interface DecDayFeature {
}
