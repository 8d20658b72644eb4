package ru.zalrora.lib.base.contentlist.controller.select;

/**
 * Implemented by the adapter. The select controller sets its listener after onViewCreated.
 */
public interface SelectListenerRegistrar {
	/**
	 * Задаёт слушатель выбора элемента в адаптере
	 */
	void setSelectListener(SelectListener selectListener);
}
