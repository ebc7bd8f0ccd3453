package com.google.firebase.database;

/** Stand-in for the Firebase Realtime Database client's DatabaseError. */
public class DatabaseError {}
