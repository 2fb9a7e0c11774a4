/*
 * Wraps an optional game bean in a mutable holder.
 */
package app.model

import com.a3733.gamebox.bean.BeanGame

class GameWrapper(var beanGame: BeanGame?)
