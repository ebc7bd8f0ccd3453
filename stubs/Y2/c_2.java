package Y2;

/** Stand-in for a library callback type that the project only extends. */
public interface c_2 {}
