package o3;

/** Stand-in for a library callback type that the project only extends. */
public interface a_2 {}
