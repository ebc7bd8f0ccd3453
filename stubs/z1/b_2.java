package z1;

/** Stand-in for the Firebase Realtime Database client's DatabaseError. */
public class b_2 {}
