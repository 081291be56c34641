package com.beldetor.library.db;

/**
 * Declares no fields or methods.
 */
public class UserNameService {

}
