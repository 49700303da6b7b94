/*
 * On startup builds an AppContainer from the application, stores it in the public container field,
 * then sets an ActionLambda as the chat agent's onStreamingChanged callback.
 */
package com.jalraren;

import app.conversation.ActionLambda;

import android.app.Application;

import app.sync.AppContainer;

public final class JalraRenApp extends Application {
   public static final int $stable;
   public AppContainer container;

   static {
      $stable = 0;
   }

   @Override
   public final void onCreate() {
      super.onCreate();
      AppContainer container = new AppContainer(this);
      this.container = container;
      // The shared lambda class picks its action by this index.
      ActionLambda action = new ActionLambda(this, 9);
      container.chatAgent.onStreamingChanged = action;
   }
}
