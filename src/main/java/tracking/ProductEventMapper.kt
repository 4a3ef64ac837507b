/*
 * Exposes mapper.ProductEventMapper under the tracking package's name.
 */
package tracking

typealias ProductEventMapper = mapper.ProductEventMapper
