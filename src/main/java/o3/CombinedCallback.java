/*
 * Joins a_2 and Y2.c_2 into one interface type and adds no members of its own.
 */
package o3;

public interface CombinedCallback extends a_2, Y2.c_2 {}
