/*
 * Declares an empty class with no fields or methods.
 */
package com.norbelor.dating.free;

public class Person {
}
