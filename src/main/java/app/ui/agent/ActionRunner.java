package app.ui.agent;

import app.conversation.ActionLambda;

import collections.EmptyMap;

import com.jalraren.domain.model.AppSettings;
import com.jalraren.domain.model.McpServerConfig;
import com.jalraren.domain.model.ToolCallRecord;

import common.DescriptorKind;

import config.ProviderConfig;

import core.Unit;

import events.EventDispatcher;

import items.ItemList;
import items.TextItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

import json.JsonDecoder;
import json.SerialNameAlias;

import jsonmap.MapHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.SerialDescriptor;

import lang.Intrinsics;

import message.SendMessageRequest;

import runtime.MutableState;

import serial.ConfigBuilder;
import serial.ConfigBuilderImpl;
import serial.EnumDescriptorHolder;

/**
 * Zero-argument action whose meaning depends on id; target and value are cast per case, so a
 * mismatched pair throws ClassCastException on invoke.
 */
public final class ActionRunner implements Function0 {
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
            ((EventDispatcher)this.target).onEvent(new SendMessageRequest(((ToolCallRecord)this.value).toolName, null, 6));
            return Unit.INSTANCE;
         case 1:
            ((Function1)this.target).invoke(this.value);
            return Unit.INSTANCE;
         case 2:
            EnumDescriptorHolder holder = (EnumDescriptorHolder)this.target;
            String serialName = (String)this.value;
            Enum[] values = holder.values;
            int length = values.length;
            ConfigBuilder builder = new ConfigBuilderImpl(serialName, length);

            for(Enum constant : values) {
               builder.addValue(constant.name(), false);
            }

            return builder;
         case 3:
            LinkedHashMap map = new LinkedHashMap<>();
            JsonDecoder decoder = (JsonDecoder)this.value;
            SerialDescriptor descriptor = (SerialDescriptor)this.target;
            boolean lowercase;
            // Case folding of keys applies only when alternative names are enabled and the
            // descriptor is a class.
            if (decoder.json.useAlternativeNames && Intrinsics.areEqual(descriptor.getKind(), DescriptorKind.CLASS)) {
               lowercase = true;
            } else {
               lowercase = false;
            }

            MapHelper.validate(decoder, descriptor);
            int elementCount = descriptor.getElementsCount();

            for(int i = 0; i < elementCount; ++i) {
               Iterable annotations = descriptor.getElementAnnotations(i);
               ArrayList aliases = new ArrayList<>();

               for(Object element : annotations) {
                  if (element instanceof SerialNameAlias) {
                     aliases.add(element);
                  }
               }

               String elementName = null;
               SerialNameAlias alias;
               // Aliases are used only when exactly one SerialNameAlias annotation is present;
               // zero or several are ignored.
               if (aliases.size() == 1) {
                  alias = (SerialNameAlias)aliases.get(0);
               } else {
                  alias = null;
               }

               if (alias != null) {
                  String[] names = alias.names();
                  if (names != null) {
                     for(String name : names) {
                        String key = name;
                        if (lowercase) {
                           key = name.toLowerCase(Locale.ROOT);
                        }

                        MapHelper.putElement(map, descriptor, key, i);
                     }
                  }
               }

               // The element's own name is added only when folding is on; without folding no plain
               // name enters the map.
               if (lowercase) {
                  elementName = descriptor.getElementName(i).toLowerCase(Locale.ROOT);
               }

               if (elementName != null) {
                  MapHelper.putElement(map, descriptor, elementName, i);
               }
            }

            // An empty result is replaced by the shared empty map instead of the new instance.
            return map.isEmpty() ? EmptyMap.INSTANCE : map;
         case 4:
            ((EventDispatcher)this.target).onEvent(new SendMessageRequest("feedback@mail.example", null, 6));
            ((MutableState)this.value).setValue(true);
            return Unit.INSTANCE;
         case 5:
            ((MutableState)this.value).setValue(Intrinsics.areEqual((String)((MutableState)this.value).getValue(), ((McpServerConfig)this.target).id) ? null : ((McpServerConfig)this.target).id);
            return Unit.INSTANCE;
         case 6:
            ProviderConfig location;
            // Flips between the two locations; any value other than INTERNAL maps to INTERNAL.
            if (((AppSettings)this.target).workspaceLocation == ProviderConfig.INTERNAL) {
               location = ProviderConfig.EXTERNAL;
            } else {
               location = ProviderConfig.INTERNAL;
            }

            ActionLambda action = new ActionLambda(location, 6);
            ((Function1)this.value).invoke(action);
            return Unit.INSTANCE;
         default:
            String text = (String)this.value;
            TextItem item = new TextItem(text);
            ((ItemList)this.target).items.add(item);
            return Unit.INSTANCE;
      }
   }
}
