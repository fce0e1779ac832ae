package com.mimedor.navdemo.api;

import retrofit2.Response;

/**
 * getMessage() is not overridden and stays null, so read the text through getErrorMessage().
 */
public class NonHttp200Exception extends Exception
{

  private String errorMessage;

  public NonHttp200Exception(Response<String> response)
  {
    super();

    // Reads the error body right away so the message is kept with the exception
    errorMessage = consumeResponseErrorBody(response);
  }

  public NonHttp200Exception(String m)
  {
    super();

    errorMessage = m;
  }

  /**
   * A response body can be read only once, and reading it here consumes it. A missing body or a
   * read failure yields the fixed fallback text.
   */
  private String consumeResponseErrorBody(Response<String> response)
  {
    try {
      return response.errorBody().string();
    }
    catch (Exception e) {
      return "Getting null exception";
    }
  }

  public String getErrorMessage()
  {
    return errorMessage;
  }
}
