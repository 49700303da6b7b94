/*
 * Runs one of several parameterless UI actions chosen by id, with target and value holding that
 * action's inputs. Ids 0 and 4 copy text to the clipboard, 1 and 6 pass a value to a callback, and
 * 5 toggles a selected id in state; any other id, including 2 and 3, appends a string to a JSON
 * array builder. Each branch returns Unit.INSTANCE, so the object works as a Kotlin () -> Unit.
 */
package app.ui.agent;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.conversation.ActionLambda;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.McpServerConfig;
import com.jalraren.domain.model.ToolCallRecord;

import com.jalraren.domain.model.WorkspaceLocation;

import androidx.compose.ui.platform.ClipboardManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.text.AnnotatedString;

import androidx.compose.runtime.MutableState;

public final class ActionRunner implements Function0 {
   /**
    * Picks the branch in invoke; target and value must have the types that branch casts to, or
    * invoke throws ClassCastException.
    */
   public final int id;
   public final Object target;
   public final Object value;

   public ActionRunner(int i, Object obj, Object obj2) {
      this.id = i;
      this.target = obj;
      this.value = obj2;
   }

   @Override
   public final Object invoke() {
      switch(this.id) {
         case 0:
            ((ClipboardManager)this.target).setText(new AnnotatedString(((ToolCallRecord)this.value).name, kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList()));
            return Unit.INSTANCE;
         case 1:
            ((Function1)this.target).invoke(this.value);
            return Unit.INSTANCE;
         case 4:
            ((ClipboardManager)this.target).setText(new AnnotatedString("feedback@mail.example", kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.CollectionsKt.emptyList()));
            ((MutableState)this.value).setValue(true);
            return Unit.INSTANCE;
         case 5:
            ((MutableState)this.value).setValue(Intrinsics.areEqual((String)((MutableState)this.value).getValue(), ((McpServerConfig)this.target).id) ? null : ((McpServerConfig)this.target).id);
            return Unit.INSTANCE;
         case 6:
            WorkspaceLocation location;
            // Any location other than INTERNAL switches to INTERNAL.
            if (((AppSettings)this.target).workspaceLocation == WorkspaceLocation.INTERNAL) {
               location = WorkspaceLocation.EXTERNAL;
            } else {
               location = WorkspaceLocation.INTERNAL;
            }

            ActionLambda action = new ActionLambda(location, 6);
            ((Function1)this.value).invoke(action);
            return Unit.INSTANCE;
         default:
            String text = (String)this.value;
            kotlinx.serialization.json.JsonElementBuildersKt.add((kotlinx.serialization.json.JsonArrayBuilder)this.target, text);
            return Unit.INSTANCE;
      }
   }
}
