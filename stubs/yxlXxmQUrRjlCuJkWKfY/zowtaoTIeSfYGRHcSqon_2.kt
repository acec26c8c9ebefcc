// Stands in for a renamed AndroidX singleton whose instance field DispatchLambda case 6 reads.
package yxlXxmQUrRjlCuJkWKfY

object zowtaoTIeSfYGRHcSqon_2 {
    @JvmField val MGvUsrErvfWYgTaqOfsC = this
}
