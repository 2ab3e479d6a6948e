/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.tencent.padqq.utils;

class EmptyStub {
}
