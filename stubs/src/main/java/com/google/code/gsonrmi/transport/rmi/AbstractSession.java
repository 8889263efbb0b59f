package com.google.code.gsonrmi.transport.rmi;

/** Stand-in for gson-rmi (no registry serves it): the caller's state for one call, handed to its callback. */
public abstract class AbstractSession {
}
