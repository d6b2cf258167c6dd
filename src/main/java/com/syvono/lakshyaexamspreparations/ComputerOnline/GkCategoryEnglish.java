package com.syvono.lakshyaexamspreparations.ComputerOnline;

/**
 * List of the GK English tests, a screen like Homepage; a pick opens GkSeeEnglish, which reads it as
 * GkCategoryEnglish.testName, the field that this screen inherits.
 */
public class GkCategoryEnglish extends Homepage {
	@Override
	String listUrl() {
		// The server page that serves the GK English test list. Everything else is Homepage's.
		return "http://quizserver.example/googlecloud/gkcategoryenglish.php";
	}

	@Override
	Class<?> quizScreen() {
		return GkSeeEnglish.class;
	}
}
