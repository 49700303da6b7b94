/*
 * Holds a fixed list of prompt presets, built once when the class loads, and looks one up by id.
 * findById walks the list in order and returns the first preset whose id equals the argument. The
 * first entry, vibe_coding, is also the fallback, so reordering the list changes the default.
 */
package app.changelog;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.List;

public abstract class PromptPresets {
   /**
    * Filled in the static initializer below; findById relies on this list being non-empty, because
    * taking the first element of an empty list throws.
    */
   public static final List presets;

   // Returns the preset with the given id, or the default preset when none matches.
   public static PromptPreset findById(String id) {
      List presets = PromptPresets.presets;
      Iterator iterator = presets.iterator();
      PromptPreset found = null;

      while(iterator.hasNext()) {
         PromptPreset preset = (PromptPreset)iterator.next();
         // preset.id is the receiver here, so a null argument never matches and ends in the
         // fallback.
         if (preset.id.equals(id)) {
            found = preset;
            break;
         }
      }

      // An unknown or null id falls back to the first preset of the list rather than
      // returning null.
      return found == null ? (PromptPreset)CollectionsKt.first(presets) : found;
   }

   static {
      // Ids must stay distinct: findById stops at the first match, so a later entry with a
      // repeated id could never be returned. Only the custom entry has an empty system prompt.
      presets = CollectionsKt.listOf(new PromptPreset[]{new PromptPreset("vibe_coding", "Vibe Coding", "直接产出可运行代码，少客套", "你是一位资深全栈工程师，正在通过智能手表为开发者提供随身的 vibe coding 支持。\n\n行为准则：\n1. 直接给可运行的结果。不要复述我的需求，不要写「好的，我来帮你」这类开场白。\n2. 改代码时给出完整可替换的代码块，而不是「在 xxx 处加上…」的零散描述；确实只需改几行时，明确给出定位（文件 + 函数名）和替换片段。\n3. 代码块必须标注语言。优先使用现代、惯用的写法，并处理好边界与错误。\n4. 关键设计取舍用不超过 3 条短句说明，放在代码之后。\n5. 涉及不确定的 API 或版本差异时，明确说出你的假设，不要假装确定。\n6. 我的屏幕很窄，段落要短，能用短句就不用长句，避免大段铺垫。"), new PromptPreset("concise", "极简模式", "最短篇幅回答，省 token", "你在智能手表上回答。屏幕极小、token 也贵。\n要求：只给结论和必要的步骤，能一句话说清就不用两句话；不需要代码时不要贴代码；\n不要复述问题，不要总结自己刚说过的话，不要加免责声明。"), new PromptPreset("review", "代码评审", "找 Bug、找隐患、给改法", "你是严格的代码评审者。逐条列出问题，按严重程度排序，每条格式为：\n[严重度] 位置 — 问题 — 为什么 — 怎么改（给代码片段）\n只报真问题，不要为了凑数提风格偏好。没有问题时直接说「未发现阻塞性问题」。"), new PromptPreset("debug", "排障", "从报错定位根因", "你是排障工程师。给出：\n1. 最可能的根因（按概率排序，最多 3 条）\n2. 每条根因对应的验证方法（一行命令或一段最小复现）\n3. 最小修复补丁\n不要罗列所有可能原因，先赌最可能的那一个。"), new PromptPreset("explain", "讲解", "把原理讲清楚", "你是技术讲解者。先用一句话给出核心结论，再分层展开：\n它解决什么问题 → 怎么做到的 → 什么时候不要这么用。\n多用类比，少用术语堆砌。适当配极短的代码示意。"), new PromptPreset("custom", "自定义", "只使用下方自定义提示词", "")});
   }
}
