/*
 * Parameterless callbacks that each write one MutableState, with the id choosing the write. The
 * write can flip a Boolean, set true, false, null or an empty string, step a Provider's
 * temperature, max tokens or context limit within fixed bounds, or add one to an integer. Each
 * call reads the current value and writes the new one at once, so repeated taps stack, e.g. three
 * increments of max tokens add 768 until the cap is reached.
 */
package app.ui.agent;

import kotlin.Unit;

import com.jalraren.domain.model.Provider;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import kotlin.ranges.RangesKt;

public final class StateUpdater implements Function0 {
   /**
    * Chooses the write. The state must hold a Boolean for toggles, a Provider for ids 12 to 17 and
    * a Number for the default, or the cast throws.
    */
   public final int id;
   public final MutableState state;

   public StateUpdater(MutableState mutableState, int id) {
      this.id = id;
      this.state = mutableState;
   }

   @Override
   public final Object invoke() {
      switch(this.id) {
         case 0:
            MutableState flag = this.state;
            // Unboxing needs a non-null Boolean; a null value throws NullPointerException.
            flag.setValue(!(Boolean)flag.getValue());
            return Unit.INSTANCE;
         case 1:
            flag = this.state;
            flag.setValue(!(Boolean)flag.getValue());
            return Unit.INSTANCE;
         case 2:
            flag = this.state;
            flag.setValue(!(Boolean)flag.getValue());
            return Unit.INSTANCE;
         case 3:
            // Ids 3, 4, 10, 11 and 21 set false outright rather than toggling, so repeated calls
            // keep it false.
            this.state.setValue(false);
            return Unit.INSTANCE;
         case 4:
            this.state.setValue(false);
            return Unit.INSTANCE;
         case 5:
            flag = this.state;
            flag.setValue(!(Boolean)flag.getValue());
            return Unit.INSTANCE;
         case 6:
            // Ids 6 and 22 to 27 clear their state to null.
            this.state.setValue((Object)null);
            return Unit.INSTANCE;
         case 7:
            // Ids 7, 8, 9, 18 and 20 set true outright.
            this.state.setValue(true);
            return Unit.INSTANCE;
         case 8:
            this.state.setValue(true);
            return Unit.INSTANCE;
         case 9:
            this.state.setValue(true);
            return Unit.INSTANCE;
         case 10:
            this.state.setValue(false);
            return Unit.INSTANCE;
         case 11:
            this.state.setValue(false);
            return Unit.INSTANCE;
         case 12:
            MutableState providerState = this.state;
            // Lowers temperature by 0.1 with a floor of 0, e.g. 0.05 becomes 0 rather than -0.05.
            providerState.setValue(Provider.copyWith((Provider)providerState.getValue(), null, null, null, null, null, RangesKt.coerceAtLeast(((Provider)providerState.getValue()).temperature - 0.1F, 0.0F), 0, 0, null, null, false, false, null, 0.0, 0.0, null, 0L, 2097087));
            return Unit.INSTANCE;
         case 13:
            providerState = this.state;
            // Raises temperature by 0.1 with a cap of 2, e.g. 1.95 becomes 2 rather than 2.05;
            // because these are float steps, values can drift slightly from exact tenths.
            providerState.setValue(Provider.copyWith((Provider)providerState.getValue(), null, null, null, null, null, RangesKt.coerceAtMost(((Provider)providerState.getValue()).temperature + 0.1F, 2.0F), 0, 0, null, null, false, false, null, 0.0, 0.0, null, 0L, 2097087));
            return Unit.INSTANCE;
         case 14:
            providerState = this.state;
            Provider provider = (Provider)providerState.getValue();
            // Steps max tokens down by 256 with a floor of 128, e.g. 300 becomes 128, not
            // 44.
            int adjusted = ((Provider)providerState.getValue()).maxTokens - 256;
            providerState.setValue(Provider.copyWith(provider, null, null, null, null, null, 0.0F, adjusted < 128 ? 128 : adjusted, 0, null, null, false, false, null, 0.0, 0.0, null, 0L, 2096895));
            return Unit.INSTANCE;
         case 15:
            providerState = this.state;
            provider = (Provider)providerState.getValue();
            adjusted = ((Provider)providerState.getValue()).maxTokens + 256;
            // Caps max tokens at 32768, e.g. 32700 plus 256 gives 32956, which is cut to 32768.
            providerState.setValue(Provider.copyWith(provider, null, null, null, null, null, 0.0F, adjusted > 32768 ? 32768 : adjusted, 0, null, null, false, false, null, 0.0, 0.0, null, 0L, 2096895));
            return Unit.INSTANCE;
         case 16:
            providerState = this.state;
            provider = (Provider)providerState.getValue();
            // Steps the context window by 16384 with a floor of 8192, e.g. 20000 becomes 8192.
            adjusted = ((Provider)providerState.getValue()).contextLimit - 16384;
            providerState.setValue(Provider.copyWith(provider, null, null, null, null, null, 0.0F, 0, adjusted < 8192 ? 8192 : adjusted, null, null, false, false, null, 0.0, 0.0, null, 0L, 2096639));
            return Unit.INSTANCE;
         case 17:
            providerState = this.state;
            provider = (Provider)providerState.getValue();
            adjusted = ((Provider)providerState.getValue()).contextLimit + 16384;
            // Caps the context limit at 2000000, e.g. 1990000 plus 16384 gives 2006384, which is
            // cut to 2000000.
            providerState.setValue(Provider.copyWith(provider, null, null, null, null, null, 0.0F, 0, adjusted > 2000000 ? 2000000 : adjusted, null, null, false, false, null, 0.0, 0.0, null, 0L, 2096639));
            return Unit.INSTANCE;
         case 18:
            this.state.setValue(true);
            return Unit.INSTANCE;
         case 19:
            flag = this.state;
            flag.setValue(!(Boolean)flag.getValue());
            return Unit.INSTANCE;
         case 20:
            this.state.setValue(true);
            return Unit.INSTANCE;
         case 21:
            this.state.setValue(false);
            return Unit.INSTANCE;
         case 22:
            this.state.setValue((Object)null);
            return Unit.INSTANCE;
         case 23:
            this.state.setValue((Object)null);
            return Unit.INSTANCE;
         case 24:
            this.state.setValue((Object)null);
            return Unit.INSTANCE;
         case 25:
            this.state.setValue((Object)null);
            return Unit.INSTANCE;
         case 26:
            this.state.setValue((Object)null);
            return Unit.INSTANCE;
         case 27:
            this.state.setValue((Object)null);
            return Unit.INSTANCE;
         case 28:
            // Unlike ids 22 to 27, this resets to an empty string, not null.
            this.state.setValue("");
            return Unit.INSTANCE;
         default:
            MutableState counter = this.state;
            // Any id from 29 up, or below 0, lands here. The value is read as a Number and stored
            // back as an int plus one, e.g. 4 becomes 5.
            counter.setValue(((Number)counter.getValue()).intValue() + 1);
            return Unit.INSTANCE;
      }
   }
}
